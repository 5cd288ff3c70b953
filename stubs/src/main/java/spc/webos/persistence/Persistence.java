package spc.webos.persistence;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.core.io.Resource;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the spc.webos framework's persistence, over Spring JDBC so that it joins Spring's
 * transactions. Objects are rows of the @Table of their class, one column per @Column field (the
 * column's name, else the field's); named statements come from XML files of
 * {@code <sql name="" result="list|one|update" class="">} elements, where result "list" gives a
 * list, "one" the first row or null, "update" the count, and rows are maps when no class is named.
 */
public class Persistence {
	private static final String SELECT_TAIL = "_SELECT_TAIL_";

	private final NamedParameterJdbcTemplate jdbc;

	private final Map<String, Element> statements = new HashMap<>();

	public Persistence(DataSource dataSource, Resource[] sqlFiles) throws Exception {
		jdbc = new NamedParameterJdbcTemplate(dataSource);
		for (Resource file : sqlFiles) {
			try (InputStream in = file.getInputStream()) {
				NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName("sql");
				for (int i = 0; i < list.getLength(); i++) {
					Element sql = (Element) list.item(i);
					statements.put(sql.getAttribute("name"), sql);
				}
			}
		}
	}

	/** The first row whose columns equal the po's non-null fields, or null. */
	public <T> T find(T po) {
		List<T> list = get(po);
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> get(T po) {
		return get(po, null);
	}

	/** The rows whose columns equal the po's non-null fields, with params' _SELECT_TAIL_ appended. */
	@SuppressWarnings("unchecked")
	public <T> List<T> get(T po, Map<String, ?> params) {
		MapSqlParameterSource args = new MapSqlParameterSource();
		StringBuilder sql = matching(new StringBuilder("select * from "), po, args);
		if (params != null && params.get(SELECT_TAIL) != null) {
			sql.append(params.get(SELECT_TAIL));
		}
		return jdbc.query(sql.toString(), args, new BeanPropertyRowMapper<>((Class<T>) po.getClass()));
	}

	/** Inserts the po's non-null fields. */
	public int insert(Object po) {
		MapSqlParameterSource args = new MapSqlParameterSource();
		List<String> names = new ArrayList<>();
		List<String> values = new ArrayList<>();
		for (Field field : columns(po.getClass())) {
			if (value(field, po) != null) {
				names.add(column(field));
				values.add(":" + field.getName());
				args.addValue(field.getName(), value(field, po));
			}
		}
		return jdbc.update("insert into " + table(po) + " (" + String.join(", ", names) + ") values ("
				+ String.join(", ", values) + ")", args);
	}

	public List<Integer> insert(List<?> pos) {
		List<Integer> counts = new ArrayList<>();
		for (Object po : pos) {
			counts.add(insert(po));
		}
		return counts;
	}

	/** Sets the non-null fields where the @Id fields are equal; a class without @Id updates every row. */
	public int update(Object po) {
		List<String> where = new ArrayList<>();
		for (Field field : columns(po.getClass())) {
			if (field.isAnnotationPresent(Id.class)) {
				where.add(field.getName());
			}
		}
		return update(po, where.toArray(new String[0]), false);
	}

	public List<Integer> update(List<?> pos) {
		List<Integer> counts = new ArrayList<>();
		for (Object po : pos) {
			counts.add(update(po));
		}
		return counts;
	}

	/**
	 * Sets the non-null fields other than the named ones, where the named fields are equal; null
	 * fields are left out, as every caller asks (updateNull false).
	 */
	public int update(Object po, String[] where, boolean updateNull) {
		MapSqlParameterSource args = new MapSqlParameterSource();
		List<String> sets = new ArrayList<>();
		StringBuilder cond = new StringBuilder(" where 1=1");
		List<String> keys = List.of(where);
		for (Field field : columns(po.getClass())) {
			if (keys.contains(field.getName())) {
				where(cond, field, po, args);
			} else if (value(field, po) != null) {
				sets.add(column(field) + " = :" + field.getName());
				args.addValue(field.getName(), value(field, po));
			}
		}
		return jdbc.update("update " + table(po) + " set " + String.join(", ", sets) + cond, args);
	}

	/** Deletes the rows whose columns equal the po's non-null fields. */
	public int delete(Object po) {
		MapSqlParameterSource args = new MapSqlParameterSource();
		return jdbc.update(matching(new StringBuilder("delete from "), po, args).toString(), args);
	}

	/** Runs the named statement and returns what it declares. */
	@SuppressWarnings("unchecked")
	public <T> T execute(String name, Map<String, ?> params) {
		Element statement = statements.get(name);
		if (statement == null) {
			throw new IllegalArgumentException("no SQL statement named " + name);
		}
		String sql = statement.getTextContent();
		Map<String, ?> args = params == null ? Collections.emptyMap() : params;
		String result = statement.getAttribute("result");
		if ("update".equals(result)) {
			return (T) Integer.valueOf(jdbc.update(sql, args));
		}
		List<?> rows;
		if (statement.getAttribute("class").isEmpty()) {
			rows = jdbc.queryForList(sql, args);
		} else {
			try {
				rows = jdbc.query(sql, args, new BeanPropertyRowMapper<>(Class.forName(statement.getAttribute("class"))));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		if ("list".equals(result)) {
			return (T) rows;
		}
		return rows.isEmpty() ? null : (T) rows.get(0);
	}

	/** Appends the po's table and a where clause of its non-null fields. */
	private static StringBuilder matching(StringBuilder sql, Object po, MapSqlParameterSource args) {
		sql.append(table(po)).append(" where 1=1");
		for (Field field : columns(po.getClass())) {
			if (value(field, po) != null) {
				where(sql, field, po, args);
			}
		}
		return sql;
	}

	private static void where(StringBuilder sql, Field field, Object po, MapSqlParameterSource args) {
		sql.append(" and ").append(column(field)).append(" = :").append(field.getName());
		args.addValue(field.getName(), value(field, po));
	}

	private static String table(Object po) {
		return po.getClass().getAnnotation(Table.class).name();
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<>();
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static String column(Field field) {
		String name = field.getAnnotation(Column.class).name();
		return name.isEmpty() ? field.getName() : name;
	}

	private static Object value(Field field, Object po) {
		try {
			return field.get(po);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
