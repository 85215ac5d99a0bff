/*
 * JUnit tests for reading sequences from XML. One compares what SequenceFactory builds from a test
 * file with a list built by hand. The other expects Parser to reject a second file with an exact
 * SAX message.
 */
package ca.calvolio.gdac.framework.xml;

import ca.calvolio.gdac.framework.sequence.usersequence.RawUserSequence;

import java.util.ArrayList;

import junit.framework.TestCase;

import org.junit.Test;
import org.xml.sax.SAXException;

public class SequenceFactoryTest extends TestCase {

	@Test
	public void testCreateRawUserSequences()
	{
		try {
			/* Defining the expected list */
			ArrayList<RawUserSequence> expectedSequences = new ArrayList<RawUserSequence>();
			
			// assertEquals compares the two lists element by element and in order, so the
			// sequences and their names must be listed in the order the parser yields them. The
			// repeated name in seq3 must be kept.
			RawUserSequence seq1 = new RawUserSequence();
			seq1.appendIndividualLocalName("HostalMaritimo");
			seq1.appendIndividualLocalName("PriKolio");
			seq1.appendIndividualLocalName("Little_Buffalo");
			seq1.appendIndividualLocalName("The_2_Campers");
	
			RawUserSequence seq2 = new RawUserSequence();
			seq2.appendIndividualLocalName("Clarion_St.James");
			seq2.appendIndividualLocalName("FourSeasons");
			seq2.appendIndividualLocalName("Grand_Hotel_Plaza");
	
			RawUserSequence seq3 = new RawUserSequence();
			seq3.appendIndividualLocalName("Hotel_Ritz_Paris");
			seq3.appendIndividualLocalName("France");
			seq3.appendIndividualLocalName("Paris");
			seq3.appendIndividualLocalName("Louvre");
			seq3.appendIndividualLocalName("Hotel_Ritz_Paris");
			
			expectedSequences.add(seq1);
			expectedSequences.add(seq2);
			expectedSequences.add(seq3);
			
			/* Creating the real list */
			ArrayList<RawUserSequence> realSequences = SequenceFactory.createRawUserSequences("projet-Eclipse/file-tests/sequencesTest.xml");
			
			assertEquals(expectedSequences, realSequences); /* asserting the result */
		} catch(Exception e) {
			fail("An exception have been thrown : "+e.getMessage());	/* error */
		}
	}
	
	
	
	@Test
	public void testCreateRawUserSequences2()
	{
		try {
			Parser parser = new Parser();
			@SuppressWarnings("unused")
			ArrayList<RawUserSequence> realSequences = 
					parser.extractRawUserSequences("projet-Eclipse/file-tests/sequencesTest2.xml");
			fail("An exception should have been thrown");	/* error : an exception should have been thrown */
		} catch(SAXException e) {
			String expectedExceptionMsg = "Not expected opening tag : ins";
			assertEquals(expectedExceptionMsg, e.getMessage());
		} catch(Exception e) {
			fail("Unexpected exception ("+e.getClass().toString()+") : "+e.getMessage());	/* error : unexpected exception */
		}
	}
}
