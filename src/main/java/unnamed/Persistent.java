/*
 * Static access to one MIDP record store named "game_state", created if absent, whose records are
 * strings. openStore must succeed before the other calls. Each operation catches every exception,
 * prints it and, except in recordCount, also reports it through the game's error log. It then
 * returns false, -1 or null instead of throwing.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class Persistent {
    
    /**
     * Shared by all methods; null before openStore and after a successful closeStore.
     */
    private static RecordStore recordStore = null;

    public static boolean openStore() {
        boolean bok = false;
        try {
            // true creates the store when it does not exist yet.
            recordStore = RecordStore.openRecordStore("game_state", true);
            bok = true;
        }
        catch (Exception e) {
            System.err.println(e.toString());
            Game.getInstance().logError(e, "Erro openDb");
        }
        return bok;
    }
    
    public static boolean closeStore() {
        boolean bok = false;
        try {
            // If this throws, including when no store was opened, the reference is left as it was
            // and false is returned.
            recordStore.closeRecordStore();
            recordStore = null;
            bok = true;
        }
        catch (Exception e) {
            System.err.println(e.toString());
            Game.getInstance().logError(e, "Erro closeDb");
        }
        return bok;
    }
    
    public static int recordCount() {
        // -1 tells a failure apart from an empty store, which gives 0.
        int cnt = -1;
        try {
            cnt = recordStore.getNumRecords();
        }
        catch (Exception e) {
            System.err.println(e.toString());
        }
        return cnt;
    }
    
    public static boolean updateRecord(int recordId, String data) {
        boolean bok = false;
        try {
            // Encoded with the platform default charset, which readRecord also uses to decode.
            byte[] bStr = data.getBytes();
            // Replaces an existing record, so recordId must already exist in the store.
            recordStore.setRecord(recordId, bStr, 0, bStr.length);
            bok = true;
        }
        catch (Exception e) {
            System.err.println(e.toString());
            Game.getInstance().logError(e, "Erro updateRecord");
        }

        return bok;
    }
    
    public static boolean addRecord(String data) {
        boolean bok = false;
        try {
            byte[] bStr = data.getBytes();
            // The store assigns the new record's id; only success is reported to the caller.
            recordStore.addRecord(bStr, 0, bStr.length);
            System.out.println("Writing record: " + data);
            bok = true;
        }
        catch (Exception e) {
            System.err.println(e.toString());
            Game.getInstance().logError(e, "Erro addRecord");
        }
        return bok;
    }
    
    public static String readRecord(int recordId) {
        String str = null;
        try {
            // The buffer is sized to the record, and only the length that getRecord reports is
            // decoded.
            int sz = recordStore.getRecordSize(recordId);
            byte[] rec = new byte[sz];
            int length = recordStore.getRecord(recordId, rec, 0);
            str = new String(rec, 0, length);

        }
        catch (Exception e) {
            System.err.println(e.toString());
            Game.getInstance().logError(e, "Erro readRecord");
        }
        return str;
    }
}
