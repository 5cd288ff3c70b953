/*
 * Null-defaulting helpers for amounts and counts, plus voucher-number assembly from a rule's
 * company, the accounting date and a zero-padded sequence.
 */
package com.brironex.eac.util;

import com.brironex.eac.model.VoucherRulePO;

import java.math.BigDecimal;

public class EacUtils {
    private EacUtils(){

    }

    public static BigDecimal formatBigDecimal(BigDecimal value){
        if(value==null) value = BigDecimal.ZERO;
        return value;

    }


    public static Integer formatInteger(Integer value){
        if(value==null) value = new Integer(0);
        return value;

    }

    /**
     * For a yyyy/MM/dd date, substring(2,7) yields yy/MM and the slash is dropped, giving yyMM; a
     * date shorter than seven characters throws.
     */
    public static String genVoucherNo(VoucherRulePO rpo, String accountingDate,int seq){
        return rpo.getCompany()+"11"+accountingDate.substring(2,7).replace("/","")+formatSeq(seq,5);
    }

    /**
     * 格式化数字，
     * @param seq
     * @param len
     * @return
     */
    private static String formatSeq(int seq, int len){
        String lastSeq = String.valueOf(seq);
        int seqLen = lastSeq.length();
        // Pads only, never truncates: seq 42 with len 5 gives 00042, while a six-digit seq stays
        // six digits.
        for(int i=0;i<(len-seqLen);i++){
            lastSeq="0"+lastSeq;
        }
        return lastSeq;
    }


}
