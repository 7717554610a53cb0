/*
 * Static helpers that convert between Date and text, each call creating its own SimpleDateFormat.
 */
package Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Herramientas {

    public static Date stringAFecha(String Fecha) throws ParseException {
        DateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date fecha=format.parse(Fecha);
        return fecha;
    }
    
    public static String dateAString(Date fecha) {
        // The output uses slashes while stringAFecha expects dashes, so text from dateAString
        // cannot be parsed back by stringAFecha.
        DateFormat convert=new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date=convert.format(fecha);
        return date;
    }
}
