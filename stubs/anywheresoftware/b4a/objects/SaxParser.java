// Stand-in for the BASIC-for-Android runtime library: XML SAX parser wrapper (only set up by the app).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SaxParser {
    private BA ba;
    private SAXParser parser;

    public void Initialize(BA ba) throws Exception {
        this.ba = ba;
        parser = SAXParserFactory.newInstance().newSAXParser();
    }
}
