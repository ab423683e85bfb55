/*
 * Loads the native library on class load; main hands a 30-slot array to the native search and
 * prints each slot.
 */
package unnamed;

public class DeviceSearch {

    public native int search(String[] device);

    static {
    	System.loadLibrary("DeviceSearch");
 	}
    public static void main(String[] args) {
        String[] devices=new String[30];
        new DeviceSearch().search(devices);
        for (int i=0;i<30;i++) System.out.println("Device ["+i+"] = "+devices[i]);

    }

}
