package com.valvora.pebble.function.date;

import com.mitchellbosecke.pebble.extension.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.util.ObjectUtils;

/**
 * <p>dateFormat(date, format, toNumber) functions</p>
 *
 */
public class DateFormatFunction implements Function {

    /**
     * 메서드명: dateFormat
     */
    public static final String FUNCTION_NAME = "dateFormat";
    private static final String PARAM_DATE = "date";
    private static final String PARAM_FORMAT = "format";
    private static final String PARAM_TO_NUMBER = "toNumber";
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 파라미터 객체
     */
    private List<String> argumentNames = new ArrayList<>();

    /**
     * <p>생성자</p>
     */
    public DateFormatFunction()
    {
        this.argumentNames.add(PARAM_DATE);
        this.argumentNames.add(PARAM_FORMAT);
        this.argumentNames.add(PARAM_TO_NUMBER);
    }

    /**
     * <p>파라미터를 반환한다.</p>
     *
     * @return
     */
    @Override
    public List<String> getArgumentNames() {
        return this.argumentNames;
    }

    /**
     * dateFormat 실행 함수
     *
     * @param args 변수
     * @return 포맷된 날짜값
     */
    @Override
    public Object execute(Map<String, Object> args)
    {
        // Resolved in three ways: an empty or missing argument means the current time, a Date is
        // used as is, and anything else is parsed from its string form.
        Date date;
        try {
            Object objDate = args.get(PARAM_DATE);
            if (ObjectUtils.isEmpty(objDate)) {
                date = new Date();
            } else {
                date = (Date)objDate;
            }
        } catch (ClassCastException cce) {
            // Date 가 아닌 경우 문자열(yyyy-MM-dd 또는 yyyyMMdd)로 파싱
            try {
                String strDate = args.get(PARAM_DATE).toString();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREAN);
                // Only an eight-character string switches to the compact pattern, e.g. "20240131";
                // every other length is parsed as "yyyy-MM-dd".
                if (strDate.length() == 8) {
                    sdf = new SimpleDateFormat("yyyyMMdd", Locale.KOREAN);
                }
                date = sdf.parse(strDate);
            } catch (ParseException e) {
                // A parse failure returns this literal text instead of throwing, so the template
                // shows it in place of a date.
                return "invalid date";
            }
        }
        Object objFormat = args.get(PARAM_FORMAT);
        String format = ObjectUtils.isEmpty(objFormat) ? DEFAULT_FORMAT : objFormat.toString();

        // 포맷과 변환하고자 하는 값
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.KOREAN);

        // 숫자값 반환 유무
        Object objType = args.get(PARAM_TO_NUMBER);

        // Any non-empty value that is not Boolean false turns on numeric output, so "N" or 0 still
        // count as true.
        if (!ObjectUtils.isEmpty(objType) && (!(objType instanceof Boolean) || (Boolean)objType)) {
            // 날짜값을 포맷에 맞는 String 형태로 변환 후 숫자만 남겨 long 으로 변환 10진수
            return  Long.parseLong(sdf.format(date).replaceAll("\\D", ""));
        }

        // 날짜값을 포맷에 맞는 String 형태로 변환
        return sdf.format(date);
    }
}
