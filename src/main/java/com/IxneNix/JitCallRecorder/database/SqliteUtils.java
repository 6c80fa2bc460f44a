/*
 * Static helpers over SQLiteDatabase: building a table and its indexes from a SqliteTable, running
 * a query into a CursorConsumer, dropping or emptying tables, and moving tables to and from XML.
 * Export goes through DatabaseExporter. importXml reads the same Database, table, row and col
 * layout back with a pull parser and hands the values to a SqliteImportListener. SQL is built by
 * concatenation, so table and column names must already be valid identifiers.
 */
package com.IxneNix.JitCallRecorder.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.IxneNix.JitCallRecorder.Common.NameValuePair;

public class SqliteUtils {

    private static String columnTypeToSql(SqliteColumn column) {
        String returnValue = "TEXT";
        switch (column.getType()) {
            case PrimaryKey:
                returnValue = "INTEGER PRIMARY KEY";
                break;
            case Number:
            case Bool:
            case Date:
                returnValue = "INTEGER";
                break;
            case Text:
            case Enum:
                returnValue = "TEXT";
                break;
        }
        return returnValue;
    }

    /**
     * Example: a table calls with a PrimaryKey column id and a Text column note, both from the
     * two-argument SqliteColumn constructor, gives CREATE TABLE calls(id INTEGER PRIMARY KEY NULL,
     * note TEXT NULL), followed by a unique index calls_id_INDEX on id.
     */
    public static void createTable(SQLiteDatabase db, SqliteTable table) {
        String sql = "CREATE TABLE " + table.getName();
        String columns = "";
        boolean isFirstColumn = true;
        for (SqliteColumn column : (ArrayList<SqliteColumn>)table.getColumns()) {
            if (isFirstColumn) {
                isFirstColumn = false;
            }
            else {
                columns += ", ";
            }
            columns += column.getName() + " " +
                    columnTypeToSql(column) + " " +
                    column.getDefaultValue();
        }
        sql += "(" + columns + ")";
        db.execSQL(sql);
        // Indexes are created after the table exists. A column marked Index gets a plain index
        // even when it is the primary key; otherwise a primary key or UniqueIndex column gets a
        // unique one.
        for (SqliteColumn column : (ArrayList<SqliteColumn>)table.getColumns()) {
            if (column.getIndexType() == SqliteIndexType.Index) {
                createIndex(db, table.getName(), column.getName());
            }
            else if (column.getType() == SqliteColumnType.PrimaryKey || column.getIndexType() == SqliteIndexType.UniqueIndex) {
                createUniqueIndex(db, table.getName(), column.getName());
            }
        }


    }

    /**
     * With IF EXISTS, dropping an absent table does nothing instead of raising an error.
     */
    public static void dropTable(SQLiteDatabase db, String tableName) {
        db.execSQL( "DROP TABLE IF EXISTS " + tableName);
    }

    public static void runQuery(SQLiteDatabase db, String query, CursorConsumer consumer) {
        runQuery(db,query, new String[0], consumer);
    }

    public static void createIndex(SQLiteDatabase db, String tableName, String columnName) {
        // Uses the same name pattern as createUniqueIndex, so a column can carry only one of the
        // two indexes; a second index with that name is rejected by SQLite.
        String indexName = tableName + "_" + columnName + "_INDEX";
        String sql = "CREATE INDEX " + indexName + " " +
                "ON " + tableName + "(" + columnName + ")";
        db.execSQL(sql);
    }

    /**
     * The consumer reads the cursor first, and the cursor is closed afterwards unless the consumer
     * already closed it.
     */
    public static void runQuery(SQLiteDatabase db, String query, String [] args, CursorConsumer consumer) {
        Cursor cursor = db.rawQuery(query, args);
        consumer.loadCursor(cursor);
        if (! cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void exportDatabase(SQLiteOpenHelper helper, String dbName, HashSet tables, String fileName, ColumnValueMapper transformer) throws IOException {
        DatabaseExporter exporter = new DatabaseExporter(helper.getReadableDatabase());
        exporter.exportTables(dbName, fileName, tables, transformer);
    }

    /**
     * The stream is closed in the finally block on every exit, including the early return when
     * onDatabase declines and any parser or number-format exception.
     */
    public static void importXml(String fileName, SqliteImportListener listener) throws IOException, XmlPullParserException{

        FileInputStream inputStream = new FileInputStream(fileName);
        try {
            XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
            XmlPullParser myparser  = xmlFactoryObject.newPullParser();
            myparser.setInput(inputStream, null);
            int event = myparser.getEventType();
            String text = "";
            ArrayList rows = null;
            ArrayList row = null;
            String tableName = "";
            String columnName = "";
            boolean shouldContinue = true;
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = myparser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (name.equals("Database")) {
                            String dbName = myparser.getAttributeValue(null,"name");
                            String version = myparser.getAttributeValue(null,"version");
                            // A missing or non-numeric version attribute makes Integer.valueOf
                            // throw NumberFormatException.
                            shouldContinue = listener.onDatabase(dbName, Integer.valueOf(version));
                            if (! shouldContinue) {
                                return;
                            }
                        } else if (name.equals("table")) {
                            tableName = myparser.getAttributeValue(null,"name");
                            rows = new ArrayList();
                        }else if (name.equals("row")) {
                            row = new ArrayList();
                        }else if (name.equals("col")) {
                            columnName = myparser.getAttributeValue(null,"name");
                            // Resetting text here means an empty col element, which produces no
                            // TEXT event, reads as an empty string and not as the previous
                            // column's text.
                            text = "";
                        }
                        break;
                    case XmlPullParser.TEXT:
                        text = myparser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        if(name.equals("table")){
                            // rows are reported to the listener only once the whole table was read
                            for (ArrayList cols : (ArrayList<ArrayList>)rows) {
                                listener.onTableStart(tableName);
                                for (NameValuePair nvp : (ArrayList<NameValuePair>)cols) {
                                    String value = (String)nvp.getValue();
                                    // Reverses XmlExportWriter.writeColumn, which writes null as
                                    // NULL; any column whose text is exactly NULL therefore
                                    // arrives as null.
                                    if (value.equals("NULL")) {
                                        value = null;
                                    }
                                    listener.onColumn(tableName, (String)nvp.getName(), value);
                                }
                            }
                            rows = null;
                        }else if(name.equals("row")){
                            rows.add(row);
                            row = null;
                        }else if(name.equals("col")){
                            NameValuePair nvp = new NameValuePair(columnName, text);
                            row.add(nvp);
                        }
                        break;

                    default:
                        break;
                }
                event = myparser.next();
            }
        }
        finally {
            inputStream.close();
        }
    }

    /**
     * A null where clause deletes every row but keeps the table and its indexes.
     */
    public static void deleteAll(SQLiteDatabase db, String tableName) {
        db.delete(tableName, null, null);
    }

    public static void createUniqueIndex(SQLiteDatabase db, String tableName, String columnName) {
        String indexName = tableName + "_" + columnName + "_INDEX";
        String sql = "CREATE UNIQUE INDEX " + indexName + " " +
                "ON " + tableName + "(" + columnName + ")";
        db.execSQL(sql);
    }
}
