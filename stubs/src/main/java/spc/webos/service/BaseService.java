package spc.webos.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import spc.webos.persistence.Persistence;
import spc.webos.util.UUID;

/**
 * Stand-in for the spc.webos framework's service base: a logger, the persistence and the id maker.
 */
public class BaseService {
	protected final Logger log = LoggerFactory.getLogger(getClass());

	@Autowired
	protected Persistence persistence;

	protected final UUID uuid = new UUID();
}
