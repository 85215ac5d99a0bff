/*
 * Checks OntologyFactory against the travel ontology held by the shared JenaWrapper, along its
 * three-stage pipeline: a clean hierarchy of OntResource objects, then a Mapping that gives each
 * class, property and individual an Integer ID, then a mapped hierarchy keyed by those IDs. Each
 * test rebuilds every stage it needs from the same static wrapper, so the wrapper is the only
 * state the tests share. The tests check parent and child links, totals, root counts, that IDs are
 * unique, ID order for three properties, and the non-root properties found between two classes.
 * The private helpers count a hierarchy by walking it recursively from its roots.
 */
package ca.calvolio.gdac.framework.ontology;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;
import ca.calvolio.gdac.framework.jenawrapper.JenaWrapperFactoryTest;
import ca.calvolio.gdac.framework.ontology.mapping.Mapping;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;

import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

import org.junit.Test;

public class OntologyFactoryTest extends TestCase {

	/**
	 * Loaded once when the class loads and reused by every test, so every test reads the same
	 * ontology model.
	 */
	private static JenaWrapper jenaWrapper = JenaWrapperFactoryTest.getJenaWrapperInstance();
	
	@Test
	public void testCreateCleanHierarchyRepresentation1() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		
		// Full travel ontology URIs; the negative assertion below checks that the clean hierarchy
		// does not report Safari as a child of Sightseeing.
		OntClass africaAdventure = jenaWrapper.getOntClass("http://www.owl-ontologies.com/travel.owl#AfricaAdventure");
		OntClass safari = jenaWrapper.getOntClass("http://www.owl-ontologies.com/travel.owl#Safari");
		OntClass sightseeing = jenaWrapper.getOntClass("http://www.owl-ontologies.com/travel.owl#Sightseeing");

		Set<OntResource> africaAdventureChildren = cleanHierarchyRepresentation.getConceptChildren(africaAdventure);
		Set<OntResource> sightseeingChildren = cleanHierarchyRepresentation.getConceptChildren(sightseeing);

		assertTrue(africaAdventureChildren.contains(safari));
		assertFalse(sightseeingChildren.contains(safari));
	}
	
	@Test
	public void testCreateCleanHierarchyRepresentation2() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		
		OntProperty isLuxuryHotelOf = jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#isLuxuryHotelOf");
		OntProperty isHotelOf = jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#isHotelOf");
		OntProperty isAccommodationOf = jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#isAccommodationOf");


		// Same positive and negative child check as the concept test, but through
		// getPropertyChildren on the property side of the hierarchy.
		Set<OntResource> isHotelOfChildren = cleanHierarchyRepresentation.getPropertyChildren(isHotelOf);
		Set<OntResource> isAccommodationOfChildren = cleanHierarchyRepresentation.getPropertyChildren(isAccommodationOf);

		assertTrue(isHotelOfChildren.contains(isLuxuryHotelOf));
		assertFalse(isAccommodationOfChildren.contains(isLuxuryHotelOf));
	}
	
	@Test
	public void testCreateCleanHierarchyRepresentation3() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		
		// The walk in countNumberOfConcepts counts a concept once for each child set it appears
		// in, so 37 matches only if no concept is reached twice from the roots.
		Integer expected = new Integer(37);
		
		Integer actual = countNumberOfConcepts(cleanHierarchyRepresentation);
		
		assertEquals(expected, actual);
	}
	
	@Test
	public void testCreateCleanHierarchyRepresentation4() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		
		// Counted by the same root-down walk as concepts, so a property listed under two parents
		// would push the total past 40.
		Integer expected = new Integer(40);
		
		Integer actual = countNumberOfProperties(cleanHierarchyRepresentation);
		
		assertEquals(expected, actual);
	}
	
	@Test
	public void testCreateCleanOntologyRepresentation5() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		
		// The expected value is the length of the root URI array in OntologyConstantsTest, so
		// adding or removing a root class means updating that array.
		Integer expected = OntologyConstantsTest.ROOT_CLASSES_URI.length;
		
		Integer actual = cleanHierarchyRepresentation.getRootConcepts().size();
		
		assertEquals(expected, actual);
	}
	
	@Test
	public void testCreateCleanOntologyRepresentation6() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		
		Integer expected = OntologyConstantsTest.ROOT_PROPERTIES_URI.length;
		
		Integer actual = cleanHierarchyRepresentation.getRootProperties().size();
		
		assertEquals(expected, actual);
	}
	
	@Test
	public void testCreateCleanOntologyMapping1() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		Mapping mapping = OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchyRepresentation);
		
		// Collects IDs already seen so that the first repeated ID fails the assertFalse; a null ID
		// is also a value, so two unmapped concepts fail as well.
		Set<Integer> checkedIDs = new HashSet<Integer>();
		Integer id;
		
		Set<OntResource> allConcepts = cleanHierarchyRepresentation.getAllConcepts();
		
		for (OntResource concept : allConcepts) {
			// getIdbyClass takes an OntClass, so each hierarchy element is converted with
			// JenaWrapper.asClass before the lookup.
			id = mapping.getIdbyClass(JenaWrapper.asClass(concept));
			
			assertFalse(checkedIDs.contains(id));
			checkedIDs.add(id);
		}
		
		// Equal sizes confirm that every concept produced exactly one distinct ID.
		assertEquals(allConcepts.size(), checkedIDs.size());
	}
	
	@Test
	public void testCreateCleanOntologyMapping2() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		Mapping mapping = OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchyRepresentation);
		
		Set<Integer> checkedIDs = new HashSet<Integer>();
		Integer id;
		
		Set<OntResource> allProperties = cleanHierarchyRepresentation.getAllProperties();
		
		for (OntResource property : allProperties) {
			// Same uniqueness check as for concepts, with asProperty converting each element so it
			// can be passed to getIdbyProperty.
			id = mapping.getIdbyProperty(JenaWrapper.asProperty(property));
			
			assertFalse(checkedIDs.contains(id));
			checkedIDs.add(id);
		}
		
		assertEquals(allProperties.size(), checkedIDs.size());
	}
	
	@Test
	public void testCreateCleanOntologyMapping3() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		Mapping mapping = OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchyRepresentation);
		
		Set<Integer> checkedIDs = new HashSet<Integer>();
		Integer id;
		
		// Individuals come from the wrapper rather than the hierarchy, since the hierarchy only
		// holds concepts and properties.
		Set<Individual> allIndividuals = jenaWrapper.getAllIndividuals();
		
		for (Individual individual : allIndividuals) {
			id = mapping.getIdbyIndividual(individual);
			
			assertFalse(checkedIDs.contains(id));
			checkedIDs.add(id);
		}
		
		assertEquals(allIndividuals.size(), checkedIDs.size());
	}
	
	@Test
	public void testCreateCleanOntologyMapping4() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		Mapping mapping = OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchyRepresentation);
		
		OntResource hasAccommodation = jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasAccommodation");
		OntResource hasHotel = jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasHotel");
		OntResource hasLuxuryHotel = jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasLuxuryHotel");
		
		Integer idHasAccommodation = mapping.getIdbyProperty(JenaWrapper.asProperty(hasAccommodation));
		Integer idHasHotel = mapping.getIdbyProperty(JenaWrapper.asProperty(hasHotel));
		Integer idHasLuxuryHotel = mapping.getIdbyProperty(JenaWrapper.asProperty(hasLuxuryHotel));
		
		// The comparisons unbox Integer, so if any of the three properties has no ID the test ends
		// with a NullPointerException instead of an assertion failure; otherwise the IDs must rise
		// strictly in the order shown.
		assertTrue(idHasAccommodation < idHasHotel);
		assertTrue(idHasHotel < idHasLuxuryHotel);
	}
	
	@Test
	public void testCreateMappedOntology1() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		Mapping mapping = OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchyRepresentation);
		HierarchyRepresentation<Integer> mappedHierarchyRepresentation = OntologyFactory.createMappedHierarchyRepresentation(cleanHierarchyRepresentation, mapping);

		Set<OntClass> concepts = jenaWrapper.getAllClasses();
		Set<Integer> idConcepts = mappedHierarchyRepresentation.getAllConcepts();
		
		// The mapped concepts form a set of Integers, so two classes sharing one ID, or a class
		// left out of the mapping, would make this count smaller than the wrapper's class count.
		assertEquals(concepts.size(), idConcepts.size());
	}
	
	@Test
	public void testCreateMappedOntology2() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		Mapping mapping = OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchyRepresentation);
		HierarchyRepresentation<Integer> mappedHierarchyRepresentation = OntologyFactory.createMappedHierarchyRepresentation(cleanHierarchyRepresentation, mapping);

		Set<OntProperty> properties = jenaWrapper.getAllProperties();
		Set<Integer> idProperties = mappedHierarchyRepresentation.getAllProperties();
		
		// Same size comparison as for classes, between the wrapper's property set and the mapped
		// property IDs.
		assertEquals(properties.size(), idProperties.size());
	}
	
	@Test
	public void testCreateMappedOntology3() {
		HierarchyRepresentation<OntResource> cleanHierarchyRepresentation = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		Mapping mapping = OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchyRepresentation);
		HierarchyRepresentation<Integer> mappedHierarchyRepresentation = OntologyFactory.createMappedHierarchyRepresentation(cleanHierarchyRepresentation, mapping);

		
		OntProperty isHotelOf = jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#isHotelOf");
		// Here the OntProperty is passed to getIdbyProperty directly, without the asProperty
		// conversion used on OntResource values.
		Integer isHotelOfId = mapping.getIdbyProperty(isHotelOf);
		
		OntProperty isLuxuryHotelOf = jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#isLuxuryHotelOf");
		Integer isLuxuryHotelOfId = mapping.getIdbyProperty(isLuxuryHotelOf);
		
		Set<Integer> expected = new HashSet<Integer>();
		expected.add(isHotelOfId);
		expected.add(isLuxuryHotelOfId);
		
		OntClass luxuryHotel = jenaWrapper.getOntClass("http://www.owl-ontologies.com/travel.owl#LuxuryHotel");
		OntClass capital = jenaWrapper.getOntClass("http://www.owl-ontologies.com/travel.owl#Capital");
		
		Integer luxuryHotelId = mapping.getIdbyClass(luxuryHotel);
		Integer capitalId = mapping.getIdbyClass(capital);
		
		// Set equality means the call must return exactly these two property IDs for the
		// LuxuryHotel and Capital class IDs; any extra or missing ID fails.
		Set<Integer> actual = mappedHierarchyRepresentation.getNonRootProperties(luxuryHotelId, capitalId);
		
		assertEquals(expected, actual);
	}
	
	// Private methods for testing
	
	/**
	 * Count number of concepts in the hierarchy. 
	 */
	private static Integer countNumberOfConcepts(@SuppressWarnings("rawtypes") HierarchyRepresentation hierarchyRepresentation) {
		// The total is the number of roots plus all their descendants; raw types let one helper
		// work for both the OntResource and the Integer hierarchy.
		Integer nbConcepts = 0;
	
		Set roots = hierarchyRepresentation.getRootConcepts();
		
		nbConcepts += roots.size();
		nbConcepts += countNumberOfConceptsDescendants(roots, hierarchyRepresentation);
		
		return nbConcepts;
	}
	
	/**
	 * Count the descendants of a set of concepts.
	 */
	private static Integer countNumberOfConceptsDescendants(Set concepts, @SuppressWarnings("rawtypes") HierarchyRepresentation hierarchyRepresentation) {
		Integer nbConcepts = 0;
		
		// Depth-first walk: for each concept it adds the size of its child set, then recurses into
		// those children. For example, root A with children B and C, where B has child D, gives 1
		// root plus (2 + (1 + 0) + 0) = 4. There is no visited set, so a shared child is counted
		// once per parent and a cycle recurses until the stack overflows.
		for (Object concept : concepts) {
			
			Set children = hierarchyRepresentation.getConceptChildren(concept);
			nbConcepts += children.size();
			nbConcepts += countNumberOfConceptsDescendants(children, hierarchyRepresentation);
		}
		
		return nbConcepts;
	}
	
	/**
	 * Count number of properties in the hierarchy. 
	 */
	private static Integer countNumberOfProperties(@SuppressWarnings("rawtypes") HierarchyRepresentation hierarchyRepresentation) {
		// Mirrors countNumberOfConcepts, but starts from getRootProperties.
		Integer nbProperties = 0;
	
		Set roots = hierarchyRepresentation.getRootProperties();
		
		nbProperties += roots.size();
		nbProperties += countNumberOfPropertiesDescendants(roots, hierarchyRepresentation);
		
		return nbProperties;
	}
	
	/**
	 * Count the descendants of a set of properties.
	 */
	private static Integer countNumberOfPropertiesDescendants(Set properties, @SuppressWarnings("rawtypes") HierarchyRepresentation hierarchyRepresentation) {
		Integer nbProperties = 0;
		
		// Same recursive sum as for concept descendants, using getPropertyChildren, with the same
		// double counting of shared children and no protection against cycles.
		for (Object property : properties) {
			
			Set children = hierarchyRepresentation.getPropertyChildren(property);
			nbProperties += children.size();
			nbProperties += countNumberOfPropertiesDescendants(children, hierarchyRepresentation);
		}
		
		return nbProperties;
	}
}
