/*
 * Reformats a timestamp from the pattern "yyyy.MM.dd EEE. HH:mm:ss" into "yyyy.MM.dd HH:mm", using
 * an English locale on both sides so abbreviated day names parse.
 */
package jp.co.mirira.sd.nri.client;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IMakeDate implements IConfig{
  Date d1;
	public IMakeDate(String date){
    ParsePosition p1 = new ParsePosition(0);
    d1 = new SimpleDateFormat("yyyy.MM.dd EEE. HH:mm:ss",
                               new Locale("en","","")).parse(date,p1);
	}
	public String get(){
    SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm",
                               new Locale("en","","")); 
		return formatter.format(d1);
	}
}
