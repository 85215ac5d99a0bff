package ca.calvolio.gdac.framework.sequence.usersequence;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;
import ca.calvolio.gdac.framework.jenawrapper.JenaWrapperFactoryTest;

import java.util.ArrayList;

import junit.framework.TestCase;

import org.junit.Test;

/**
 * JUnit-Test for {@link Enhancer}.
 */
public class EnhancerTest extends TestCase 
{
	private JenaWrapper jenaWrapper;
	
	/**
	 * Creates the test with the JenaWrapper used to resolve the queries in {@link Enhancer}.
	 */
	public EnhancerTest()
	{
		// Every test shares the wrapper returned by the factory; expected links depend on the
		// ontology that wrapper loads.
		this.jenaWrapper = JenaWrapperFactoryTest.getJenaWrapperInstance();
	}
	
	
	/**
	 * Test when the sequence has only one individual.
	 */
	@Test
	public void testEnhanceRawUserSequence()
	{
		// Create test
		RawUserSequence userSequence = new RawUserSequence();
		// With a single individual only the self-pair is queried, and the expected copy has no
		// added link, so the ontology must hold no property from this individual to itself.
		userSequence.appendIndividualLocalName("Hotel_Ritz_Paris");
		
		ArrayList<RawUserSequence> userSequences = new ArrayList<RawUserSequence>();
		userSequences.add(userSequence);
		
		// Create expected
		RawUserSequence expectedSequence = new RawUserSequence(userSequence);
		ArrayList<RawUserSequence> expected = new ArrayList<RawUserSequence>();
		expected.add(expectedSequence);
		
		// Execute test
		Enhancer.enhanceRawUserSequences(userSequences, this.jenaWrapper);
		
		// Compare results
		assertEquals(expected, userSequences);
	}
	
	/**
	 * Test with two individuals, one property should be added.
	 */
	@Test
	public void testEnhanceRawUserSequences2()
	{
		// Create test
		RawUserSequence userSequence = new RawUserSequence();
		userSequence.appendIndividualLocalName("Hotel_Ritz_Paris");
		userSequence.appendIndividualLocalName("Paris");
		
		ArrayList<RawUserSequence> userSequences = new ArrayList<RawUserSequence>();
		userSequences.add(userSequence);
		
		// Create expected
		RawUserSequence expectedSequence = new RawUserSequence(userSequence);
		// Only the forward direction 0 to 1 is expected, because the enhancer never queries a
		// later individual against an earlier one.
		expectedSequence.addPropertyLocalName(0, 1, "isLuxuryHotelOf");
		ArrayList<RawUserSequence> expected = new ArrayList<RawUserSequence>();
		expected.add(expectedSequence);
		
		// Execute test
		Enhancer.enhanceRawUserSequences(userSequences, this.jenaWrapper);
		
		// Compare results
		assertEquals(expected, userSequences);
	}

	/**
	 * Test with 5 individuals, three properties should be added.
	 */
	@Test
	public void testEnhanceRawUserSequence3()
	{
		// Create test
		RawUserSequence userSequence = new RawUserSequence();
		userSequence.appendIndividualLocalName("France");
		userSequence.appendIndividualLocalName("Louvre");
		userSequence.appendIndividualLocalName("Paris");
		userSequence.appendIndividualLocalName("Hotel_Ritz_Paris");
		userSequence.appendIndividualLocalName("Grenoble");
		
		ArrayList<RawUserSequence> userSequences = new ArrayList<RawUserSequence>();
		userSequences.add(userSequence);
		
		// Create expected
		RawUserSequence expectedSequence = new RawUserSequence(userSequence);
		// Positions refer to append order: 0 France, 4 Grenoble, 1 Louvre, 2 Paris, 3
		// Hotel_Ritz_Paris.
		expectedSequence.addPropertyLocalName(0, 4, "hasPart");
		expectedSequence.addPropertyLocalName(1, 2, "inverse_of_hasSightseeing_13");
		expectedSequence.addPropertyLocalName(2, 3, "hasLuxuryHotel");
		ArrayList<RawUserSequence> expected = new ArrayList<RawUserSequence>();
		expected.add(expectedSequence);
		
		// Execute test
		Enhancer.enhanceRawUserSequences(userSequences, this.jenaWrapper);
		
		// Compare results
		assertEquals(expected, userSequences);
	}
}
