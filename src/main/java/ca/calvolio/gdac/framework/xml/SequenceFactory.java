package ca.calvolio.gdac.framework.xml;

import ca.calvolio.gdac.framework.sequence.usersequence.RawUserSequence;

import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.SAXException;

/** Factory of creating array of raw user sequence objects from an XML file */
public abstract class SequenceFactory
{
	/**
	 * This method excepts an XML file and build a list of raw user sequence
	 * 
	 * @param fileURI
	 *            the URI of XML file specifying sequences
	 * @return the list of sequences
	 * @throws SAXException
	 * @throws IOException
	 */

	public static ArrayList<RawUserSequence> createRawUserSequences(String fileURI) throws SAXException, IOException
	{
		// A new Parser is built on every call, so no parser state is shared between calls.
		Parser parser = new Parser();
		/* Sending the file to the parser, then extracting the sequence from */
		return parser.extractRawUserSequences(fileURI);
	}
}
