/*
 * JUnit checks on a JenaWrapper that JenaWrapperFactory builds from a travel ontology file. A
 * static field loads the wrapper once, when the class is initialized, through a lazy holder, so
 * every test shares one loaded model and does not reload the file. Each test queries that model
 * for classes, properties, subclass and subproperty sets, individuals and namespace handling. It
 * compares the answers with fixed counts or with URI lists from OntologyConstantsTest. Private
 * helpers turn those URI arrays into sets by looking each URI up in the wrapper, so a root set is
 * checked both by size and by content.
 */
package ca.calvolio.gdac.framework.jenawrapper;

import ca.calvolio.gdac.framework.ontology.OntologyConstantsTest;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import org.junit.Test;

public class JenaWrapperFactoryTest extends TestCase {

	/**
	 * Lazily filled cache for the standard travel ontology, shared by every caller of
	 * getJenaWrapperInstance.
	 */
	private static JenaWrapper instanceWrapper;
	/**
	 * Separate cache for the performance ontology file, independent of instanceWrapper.
	 */
	private static JenaWrapper instancePerformanceWrapper;

	/**
	 * Runs during class initialization, after the two fields above hold their default null, so the
	 * first test already finds the model loaded; a load failure therefore surfaces while the class
	 * initializes rather than inside one test.
	 */
	private static JenaWrapper jenaWrapper = getJenaWrapperInstance();

	/**
	 * The first call loads the file with an empty base URI; later calls return the same cached
	 * object without reloading.
	 */
	public static JenaWrapper getJenaWrapperInstance() {
		if (instanceWrapper == null) {
			instanceWrapper = initialize(
					"resources/file-tests/ontology-travel.owl",
					"");
		}
		return instanceWrapper;
	}

	/**
	 * Same lazy pattern as getJenaWrapperInstance, but for the performance file and with its own
	 * cache.
	 */
	public static JenaWrapper getJenaWrapperPerformanceInstance() {
		if (instancePerformanceWrapper == null) {
			instancePerformanceWrapper = initialize(
					"resources/file-tests/ontology-travel-performance.owl",
					"");
		}
		return instancePerformanceWrapper;
	}

	@Test
	public void testLoad() {
		// The empty base URI passed by initialize is reported back unchanged, and the file URI is
		// the relative path as given.
		assertEquals("", jenaWrapper.getBaseURI());
		assertEquals("resources/file-tests/ontology-travel.owl",
				jenaWrapper.getFileURI());
	}

	@Test
	public void testGetAllClasses1() {
		// 37 is the total class count of this ontology file; editing the file means updating this
		// number.
		Integer expected = new Integer(37);
		Set<OntClass> allClasses = jenaWrapper.getAllClasses();
		Integer actual = allClasses.size();
		assertEquals(expected, actual);
	}

	@Test
	public void testGetAllClasses2() {
		Set<OntClass> rootClasses = jenaWrapper.getRootClasses();
		Set<OntClass> allClasses = jenaWrapper.getAllClasses();
		// Root classes must be a subset of all classes, whatever their count.
		assertTrue(allClasses.containsAll(rootClasses));
	}

	@Test
	public void testGetChildClasses() {
		OntClass accommodation = jenaWrapper
				.getOntClass("http://www.owl-ontologies.com/travel.owl#Accommodation");
		OntClass accommodationRating = jenaWrapper
				.getOntClass("http://www.owl-ontologies.com/travel.owl#AccommodationRating");
		OntClass activity = jenaWrapper
				.getOntClass("http://www.owl-ontologies.com/travel.owl#Activity");
		OntClass contact = jenaWrapper
				.getOntClass("http://www.owl-ontologies.com/travel.owl#Contact");
		OntClass destination = jenaWrapper
				.getOntClass("http://www.owl-ontologies.com/travel.owl#Destination");
		Set<OntClass> accommodationChildren = jenaWrapper
				.getChildrenClasses(accommodation);
		Set<OntClass> accommodationRatingChildren = jenaWrapper
				.getChildrenClasses(accommodationRating);
		Set<OntClass> activityChildren = jenaWrapper
				.getChildrenClasses(activity);
		Set<OntClass> contactChildren = jenaWrapper.getChildrenClasses(contact);
		Set<OntClass> destinationChildren = jenaWrapper
				.getChildrenClasses(destination);
		// Expected subclass counts of each class looked up above; for example Destination has 9
		// and Contact has none, so an empty set, not null, is expected.
		int accomodationExpected = 4;
		int accommodationRatingExpected = 0;
		int activityExpected = 4;
		int contactExpected = 0;
		int destinationExpected = 9;
		assertEquals(accomodationExpected, accommodationChildren.size());
		assertEquals(accommodationRatingExpected,
				accommodationRatingChildren.size());
		assertEquals(activityExpected, activityChildren.size());
		assertEquals(contactExpected, contactChildren.size());
		assertEquals(destinationExpected, destinationChildren.size());
	}

	@Test
	public void testGetChildProperties() {
		OntProperty hasAccommodation = jenaWrapper
				.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasAccommodation");
		OntProperty hasActivity = jenaWrapper
				.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasActivity");
		OntProperty hasContact = jenaWrapper
				.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasContact");
		OntProperty hasPart = jenaWrapper
				.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasPart");
		OntProperty hasRating = jenaWrapper
				.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasRating");
		OntProperty isAccommodationOf = jenaWrapper
				.getOntProperty("http://www.owl-ontologies.com/travel.owl#isAccommodationOf");
		OntProperty isOfferedAt = jenaWrapper
				.getOntProperty("http://www.owl-ontologies.com/travel.owl#isOfferedAt");
		OntProperty isPartOf = jenaWrapper
				.getOntProperty("http://www.owl-ontologies.com/travel.owl#isPartOf");
		Set<OntProperty> hasAccommodationChildren = jenaWrapper
				.getChildrenProperties(hasAccommodation);
		Set<OntProperty> hasActivityChildren = jenaWrapper
				.getChildrenProperties(hasActivity);
		Set<OntProperty> hasContactChildren = jenaWrapper
				.getChildrenProperties(hasContact);
		Set<OntProperty> hasPartChildren = jenaWrapper
				.getChildrenProperties(hasPart);
		Set<OntProperty> hasRatingChildren = jenaWrapper
				.getChildrenProperties(hasRating);
		Set<OntProperty> isAccommodationOfChildren = jenaWrapper
				.getChildrenProperties(isAccommodationOf);
		Set<OntProperty> isOfferedChildren = jenaWrapper
				.getChildrenProperties(isOfferedAt);
		Set<OntProperty> isPartOfChildren = jenaWrapper
				.getChildrenProperties(isPartOf);
		// Property hierarchy counts mirror each other in pairs: hasAccommodation and
		// isAccommodationOf both expect 3, hasActivity and isOfferedAt both expect 4.
		int hasAccommodationExpected = 3;
		int hasActivityExpected = 4;
		int hasContactExpected = 0;
		int hasPartExpected = 0;
		int hasRatingExpected = 0;
		int isAccommodationOfExpected = 3;
		int isOfferedAtExpected = 4;
		int isPartOfExpected = 0;
		assertEquals(hasAccommodationExpected, hasAccommodationChildren.size());
		assertEquals(hasActivityExpected, hasActivityChildren.size());
		assertEquals(hasContactExpected, hasContactChildren.size());
		assertEquals(hasPartExpected, hasPartChildren.size());
		assertEquals(hasRatingExpected, hasRatingChildren.size());
		assertEquals(isAccommodationOfExpected,
				isAccommodationOfChildren.size());
		assertEquals(isOfferedAtExpected, isOfferedChildren.size());
		assertEquals(isPartOfExpected, isPartOfChildren.size());
	}

	@Test
	public void testGetPropertiesLocalNames() {
		String paris = "Paris";
		String ritz = "Hotel_Ritz_Paris";
		String hasLuxuryHotel = "hasLuxuryHotel";
		ArrayList<String> expected = new ArrayList<String>();
		expected.add(hasLuxuryHotel);
		// Takes local names, not full URIs. With Paris first and the hotel second, the only
		// linking property expected is hasLuxuryHotel. ArrayList equality is order sensitive, so a
		// second result would fail this test.
		ArrayList<String> actual = jenaWrapper.getPropertiesLocalNames(paris,
				ritz);
		assertEquals(expected, actual);
	}

	@Test
	public void testGetNameSpace() {
		// The namespace includes the trailing '#', which expandWithNameSpace relies on.
		String expected = "http://www.owl-ontologies.com/travel.owl#";
		String actual = jenaWrapper.getNameSpace();
		assertEquals(expected, actual);
	}

	@Test
	public void testExpandWithNameSpace() {
		String expected = "http://www.owl-ontologies.com/travel.owl#Hotel_Ritz_Paris";
		// The local name is appended to the namespace above: "Hotel_Ritz_Paris" becomes the travel
		// namespace plus that name.
		String actual = jenaWrapper.expandWithNameSpace("Hotel_Ritz_Paris");
		assertEquals(expected, actual);
	}

	@Test
	public void testGetParentClasses() {
		Set<OntClass> rootClasses = jenaWrapper.getRootClasses();
		// Every root class must report an empty parent set; an empty root set makes this loop
		// assert nothing.
		for (OntClass rootClass : rootClasses) {
			Set<OntClass> parent = jenaWrapper.getParentClasses(rootClass);
			assertTrue(parent.isEmpty());
		}
	}

	@Test
	public void testGetProperties() {
		OntResource isLuxuryHotelOf = jenaWrapper
				.getOntProperty("http://www.owl-ontologies.com/travel.owl#isLuxuryHotelOf");
		Set<OntResource> expected = new HashSet<OntResource>();
		expected.add(isLuxuryHotelOf);
		Individual ritz = jenaWrapper
				.getIndividualByURI("http://www.owl-ontologies.com/travel.owl#Hotel_Ritz_Paris");
		Individual paris = jenaWrapper
				.getIndividualByURI("http://www.owl-ontologies.com/travel.owl#Paris");
		// Argument order is the reverse of the getPropertiesLocalNames test, hotel then city, so
		// the expected property is the inverse isLuxuryHotelOf.
		Set<OntResource> actual = jenaWrapper.getProperties(ritz, paris);
		assertEquals(expected, actual);
	}

	@Test
	public void testGetRootClasses1() {
		// A duplicate URI in ROOT_CLASSES_URI would make this length larger than the set size,
		// even though testGetRootClasses2 could still pass.
		Integer expected = OntologyConstantsTest.ROOT_CLASSES_URI.length;
		Set<OntClass> rootClasses = jenaWrapper.getRootClasses();
		Integer actual = rootClasses.size();
		assertEquals(expected, actual);
	}

	@Test
	public void testGetRootClasses2() {
		// Set equality relies on the looked-up OntClass objects being equal to those the wrapper
		// returns as roots.
		Set<OntClass> expected = getExpectedRootClasses(jenaWrapper);
		Set<OntClass> actual = jenaWrapper.getRootClasses();
		assertEquals(expected, actual);
	}

	@Test
	public void testGetRootProperties1() {
		Integer expected = OntologyConstantsTest.ROOT_PROPERTIES_URI.length;
		Set<OntProperty> rootProperties = jenaWrapper.getRootProperties();
		Integer actual = rootProperties.size();
		assertEquals(expected, actual);
	}

	@Test
	public void testGetRootProperties2() {
		Set<OntProperty> expected = getExpectedRootProperties(jenaWrapper);
		Set<OntProperty> actual = jenaWrapper.getRootProperties();
		assertEquals(expected, actual);
	}

	@Test
	public void testListIndividuals() {
		// 99 is the individual count of this ontology file.
		Integer expected = 99;
		Set<Individual> individuals = jenaWrapper.getAllIndividuals();
		Integer actual = individuals.size();
		assertEquals(expected, actual);
	}

	// HELPER FUNCTIONS
	private static Set<OntClass> getExpectedRootClasses(JenaWrapper jenaWrapper) {
		// Each root class is looked up by its full URI from the shared constant array.
		return getClassesByURIs(jenaWrapper, OntologyConstantsTest.ROOT_CLASSES_URI);
	}

	private static Set<OntProperty> getExpectedRootProperties(
			JenaWrapper jenaWrapper) {
		return getPropertiesByURIs(jenaWrapper, OntologyConstantsTest.ROOT_PROPERTIES_URI);
	}

	private static Set<OntClass> getClassesByURIs(JenaWrapper jenaWrapper,
			String[] uriArray) {
		// A HashSet collapses duplicate URIs and would hold a null if a lookup finds nothing,
		// which then makes the equality check fail.
		Set<OntClass> classes = new HashSet<OntClass>();
		for (int i = 0; i < uriArray.length; i++) {
			String rootURI = uriArray[i];
			OntClass ontClass = jenaWrapper.getOntClass(rootURI);
			classes.add(ontClass);
		}
		return classes;
	}

	private static Set<OntProperty> getPropertiesByURIs(
			JenaWrapper jenaWrapper, String[] uriArray) {
		// Same lookup-and-collect scheme as getClassesByURIs, applied to properties.
		Set<OntProperty> properties = new HashSet<OntProperty>();
		for (int i = 0; i < uriArray.length; i++) {
			String rootURI = uriArray[i];
			OntProperty ontProperty = jenaWrapper.getOntProperty(rootURI);
			properties.add(ontProperty);
		}
		return properties;
	}

	/**
	 * Wraps factory creation so any checked or runtime exception becomes a test failure carrying
	 * the exception message.
	 */
	public static JenaWrapper initialize(String fileName, String baseURI) {
		JenaWrapper jenaWrapper = null;
		try {
			// create an ontology model using JenaWrapperFactory
			jenaWrapper = JenaWrapperFactory.createJenaWrapper(fileName, baseURI);
		} catch (Exception e) {
			// fail throws, so a null wrapper is never returned after a failed load.
			fail("Unexpected exception: " + e.getMessage());
		}
		return jenaWrapper;
	}
}
