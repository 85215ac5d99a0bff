package ca.calvolio.gdac.framework.xml;

import ca.calvolio.gdac.framework.sequence.usersequence.RawUserSequence;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX parser of a file of sequences: a root "sequences" holding "sequence" elements, each holding
 * one "ins" element per individual, whose text is the individual's local name.
 */
public class Parser extends DefaultHandler
{
	private static final String SEQUENCES = "sequences";
	private static final String SEQUENCE = "sequence";
	private static final String INSTANCE = "ins";

	/**
	 * Parse state lives in fields, so one instance can run only one parse at a time.
	 */
	private ArrayList<RawUserSequence> rawUserSequences;
	private RawUserSequence currentSequence;
	private StringBuilder currentText;
	/* The tag whose content is being read, null before the root */
	private String currentTag;

	/**
	 * Parses the file and returns its sequences in file order.
	 *
	 * @param fileURI path of the XML file
	 * @return one raw user sequence per "sequence" element
	 * @throws SAXException when the file is malformed or a tag stands where it is not expected
	 * @throws IOException when the file cannot be read
	 */
	public ArrayList<RawUserSequence> extractRawUserSequences(String fileURI) throws SAXException, IOException
	{
		// Reset here so one Parser can read several files in turn.
		rawUserSequences = new ArrayList<RawUserSequence>();
		currentTag = null;
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new File(fileURI), this);
		} catch (ParserConfigurationException e) {
			// Wrapped so that callers handle only SAXException and IOException.
			throw new SAXException(e);
		}
		return rawUserSequences;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Each tag is accepted only directly inside its parent. Anything else, including an "ins"
		// inside an "ins", stops the parse.
		if (currentTag == null && qName.equals(SEQUENCES)) {
			currentTag = SEQUENCES;
		} else if (SEQUENCES.equals(currentTag) && qName.equals(SEQUENCE)) {
			currentTag = SEQUENCE;
			currentSequence = new RawUserSequence();
		} else if (SEQUENCE.equals(currentTag) && qName.equals(INSTANCE)) {
			currentTag = INSTANCE;
			currentText = new StringBuilder();
		} else {
			throw new SAXException("Not expected opening tag : " + qName);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// SAX may split one text into several calls, so the text is appended. Text outside "ins"
		// is ignored.
		if (INSTANCE.equals(currentTag))
			currentText.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		// Matches on the closing name and restores the parent tag. Closing "sequences" changes
		// nothing.
		if (qName.equals(INSTANCE)) {
			// trim drops surrounding whitespace, such as indentation.
			currentSequence.appendIndividualLocalName(currentText.toString().trim());
			currentTag = SEQUENCE;
		} else if (qName.equals(SEQUENCE)) {
			rawUserSequences.add(currentSequence);
			currentTag = SEQUENCES;
		}
	}
}
