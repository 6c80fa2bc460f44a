/*
 * Builds the export XML in a StringWriter through an XmlSerializer and writes the whole text to
 * the file only in finish. Calls must nest as Database, table, row, with writeColumn inside a row,
 * and each end call closes the element opened by its matching start.
 */
package com.IxneNix.JitCallRecorder.database;

import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

class XmlExportWriter {

    private XmlSerializer serializer;
    private FileOutputStream fs;
    private StringWriter sw;
    final DatabaseExporter owner;

    public XmlExportWriter(DatabaseExporter owner, String fileName) throws IOException {
        this.owner = owner;
        serializer = Xml.newSerializer();
        sw = new StringWriter();
        serializer.setOutput(sw);
        serializer.startDocument("UTF-8", true);

        // The file is opened, and any existing content truncated, at construction, before any XML
        // is produced.
        fs =  new FileOutputStream(new File(fileName));
    }

    public void finish() throws IOException {
        try {
            serializer.endDocument();
            serializer.flush();
            // The stream is closed even if ending the document or writing fails.
            fs.write(sw.toString().getBytes());
        } finally {
            fs.close();
        }
    }

    public void startTable(String tableName) throws IOException {
        serializer.startTag("", "table");
        serializer.attribute("", "name", tableName);
    }

    public void startDatabase(String name, int version) throws IOException {
        serializer.startTag("", "Database");
        serializer.attribute("", "name", name);
        serializer.attribute("", "version", Integer.toString(version));
    }

    public void writeColumn(String colName, String colValue) throws IOException {
        serializer.startTag("", "col");
        serializer.attribute("", "name", colName);
        // A null value is written as the text NULL, which importXml turns back into null.
        serializer.text(colValue == null ? "NULL" : colValue);
        serializer.endTag("", "col");

    }

    public void endDatabase() throws IOException {
        serializer.endTag("", "Database");
    }

    public void endTable() throws IOException {
        serializer.endTag("", "table");
    }

    public void startRow() throws IOException {
        serializer.startTag("", "row");
    }

    public void endRow() throws IOException{
        serializer.endTag("", "row");
    }
}
