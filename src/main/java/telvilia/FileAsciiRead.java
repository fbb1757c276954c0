package telvilia;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Reads an ASCII text file line by line. A name with a protocol (http:, file:) is opened as a
 * URL, any other name as a local file.
 */
public class FileAsciiRead {
BufferedReader bufferedReader;

public FileAsciiRead(String strFileName) throws IOException {
    InputStream is;
    try {
        is = new URL(strFileName).openStream();
    } catch (MalformedURLException e) {// no protocol, or a drive letter such as c:
        is = new FileInputStream(strFileName);
    }
    bufferedReader = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"));
}
/**
 * @return the next line without its terminator, or null at the end of the file.
 */
public String readLine() throws IOException {
    return bufferedReader.readLine();
}
public void close() throws IOException {
    bufferedReader.close();
}
}
