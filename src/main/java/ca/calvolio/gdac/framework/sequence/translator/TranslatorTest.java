/*
 * Tests both translation directions of Translator against one ontology. User sequences go from
 * individual local names and property local names keyed by position pairs to concept and property
 * IDs. Motif patterns go from IDs back to concept and property local names. Every expected ID
 * comes from the same static wrapper and mapping the translator uses, so the tests check order,
 * grouping and routing rather than fixed numbers. Motifs without relations are dropped, so only a
 * motif with relations gives a raw pattern.
 */
package ca.calvolio.gdac.framework.sequence.translator;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;
import ca.calvolio.gdac.framework.jenawrapper.JenaWrapperFactoryTest;
import ca.calvolio.gdac.framework.ontology.HierarchyRepresentation;
import ca.calvolio.gdac.framework.ontology.OntologyFactory;
import ca.calvolio.gdac.framework.ontology.mapping.Mapping;
import ca.calvolio.gdac.framework.sequence.pattern.RawPattern;
import ca.calvolio.gdac.framework.sequence.usersequence.RawUserSequence;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;

import java.util.ArrayList;

import junit.framework.TestCase;

import ontopatternmatching.Motif;

import org.junit.Test;

public class TranslatorTest extends TestCase {

    // travel ontology
    private static JenaWrapper jenaWrapper = JenaWrapperFactoryTest.getJenaWrapperInstance();
    /**
     * Static fields initialize in textual order, so jenaWrapper is set before initializeMapping
     * runs. initializeMapping asks the factory for its own wrapper instance instead of reading
     * this field.
     */
    private static Mapping mapping = TranslatorTest.initializeMapping();

    /**
     * Only individuals are given, so the translator receives an empty property map and the
     * expected sequence carries no properties either.
     */
    @Test
    public void testToUserSequence1() {

        // given
        RawUserSequence rawUserSequence = new RawUserSequence();

        // Each name is expanded with the wrapper's namespace and resolved to the class of that
        // individual. For example, "France" becomes the class expected at position 0.
        rawUserSequence.appendIndividualLocalName("France");
        rawUserSequence.appendIndividualLocalName("Louvre");
        rawUserSequence.appendIndividualLocalName("Paris");
        rawUserSequence.appendIndividualLocalName("Hotel_Ritz_Paris");
        rawUserSequence.appendIndividualLocalName("Grenoble");

        ArrayList<RawUserSequence> rawUserSequences = new ArrayList<RawUserSequence>();

        rawUserSequences.add(rawUserSequence);

        // expected
        OntClass country = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#France");
        OntClass museums = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Louvre");
        OntClass capital = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Paris");
        OntClass luxuryHotel =
            jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Hotel_Ritz_Paris");
        OntClass city =
            jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Grenoble");

        // These calls give the same IDs the translator gets through getIdsByConcepts for the same
        // classes, so a mismatch points to routing or ordering, not to the mapping itself.
        Integer coutryID = mapping.getIdbyClass(country);
        Integer museumsID = mapping.getIdbyClass(museums);
        Integer capitalID = mapping.getIdbyClass(capital);
        Integer luxuryHotelID = mapping.getIdbyClass(luxuryHotel);
        Integer cityID = mapping.getIdbyClass(city);

        UserSequence userSequence = new UserSequence();

        // Concepts must be appended in the same order as the individuals, because property pairs
        // refer to these positions.
        userSequence.appendConcept(coutryID);
        userSequence.appendConcept(museumsID);
        userSequence.appendConcept(capitalID);
        userSequence.appendConcept(luxuryHotelID);
        userSequence.appendConcept(cityID);

        // toUserSequences returns one result per input in input order, so a single-element list is
        // compared.
        ArrayList<UserSequence> expected = new ArrayList<UserSequence>();

        expected.add(userSequence);

        // when
        ArrayList<UserSequence> actual =
            ca.calvolio.gdac.framework.sequence.translator.Translator.toUserSequences(rawUserSequences, jenaWrapper, mapping);

        // then
        assertEquals(expected, actual);
    }

    /**
     * Same concepts as the first test, plus one property per position pair, to exercise
     * translatePropertiesLocalNamesToPropertiesIDs.
     */
    @Test
    public void testToUserSequence2() {

        // given
        RawUserSequence rawUserSequence = new RawUserSequence();

        rawUserSequence.appendIndividualLocalName("France");
        rawUserSequence.appendIndividualLocalName("Louvre");
        rawUserSequence.appendIndividualLocalName("Paris");
        rawUserSequence.appendIndividualLocalName("Hotel_Ritz_Paris");
        rawUserSequence.appendIndividualLocalName("Grenoble");

        // Arguments are source position, target position and property local name. Pair (0, 4)
        // links the first individual to the fifth. The translator keeps each pair as the key and
        // maps its names through getProperties, then getPropertiesIDs.
        rawUserSequence.addPropertyLocalName(0, 4, "hasPart");
        rawUserSequence.addPropertyLocalName(1, 2, "inverse_of_hasSightseeing_13");
        rawUserSequence.addPropertyLocalName(2, 3, "hasLuxuryHotel");

        ArrayList<RawUserSequence> rawUserSequences = new ArrayList<RawUserSequence>();

        rawUserSequences.add(rawUserSequence);

        // expected
        OntClass country = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#France");
        OntClass museums = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Louvre");
        OntClass capital = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Paris");
        OntClass luxuryHotel =
            jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Hotel_Ritz_Paris");
        OntClass city =
            jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Grenoble");

        Integer coutryID = mapping.getIdbyClass(country);
        Integer museumsID = mapping.getIdbyClass(museums);
        Integer capitalID = mapping.getIdbyClass(capital);
        Integer luxuryHotelID = mapping.getIdbyClass(luxuryHotel);
        Integer cityID = mapping.getIdbyClass(city);

        UserSequence userSequence = new UserSequence();

        userSequence.appendConcept(coutryID);
        userSequence.appendConcept(museumsID);
        userSequence.appendConcept(capitalID);
        userSequence.appendConcept(luxuryHotelID);
        userSequence.appendConcept(cityID);

        // Properties are looked up by full URI here, while the translator expands the bare local
        // name first. Both must resolve to the same property for the IDs to match.
        OntProperty hasPart =
            jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasPart");

        OntProperty inverseOfSightseeing =
            jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#inverse_of_hasSightseeing_13");

        OntProperty hasLuxuryHotel =
            jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasLuxuryHotel");

        // getIdbyProperty is the lookup that getPropertiesIDs performs, so these are the IDs the
        // translator should produce.
        Integer hasPartID = mapping.getIdbyProperty(hasPart);
        Integer inverseOfSightseeingID = mapping.getIdbyProperty(inverseOfSightseeing);
        Integer hasLuxuryHotelID = mapping.getIdbyProperty(hasLuxuryHotel);

        // The pairs must equal the raw ones exactly, since the translated map reuses the raw keys
        // unchanged.
        userSequence.addProperty(0, 4, hasPartID);
        userSequence.addProperty(1, 2, inverseOfSightseeingID);
        userSequence.addProperty(2, 3, hasLuxuryHotelID);

        ArrayList<UserSequence> expected = new ArrayList<UserSequence>();

        expected.add(userSequence);

        // when
        ArrayList<UserSequence> actual =
            ca.calvolio.gdac.framework.sequence.translator.Translator.toUserSequences(rawUserSequences, jenaWrapper, mapping);

        // then
        assertEquals(expected, actual);
    }

    /**
     * A motif without any relation gives no raw pattern.
     */
    @Test
    public void testToRawPattern() {

        // given
        OntClass country = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#France");
        // All five classes are resolved so that their IDs can be fed into the motif. The expected
        // local names below are the names of these classes, not of the individuals.
        OntClass museums = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Louvre");
        OntClass capital = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Paris");
        OntClass luxuryHotel =
            jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Hotel_Ritz_Paris");
        OntClass city = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Grenoble");

        Integer countryID = mapping.getIdbyClass(country);
        Integer museumsID = mapping.getIdbyClass(museums);
        Integer capitalID = mapping.getIdbyClass(capital);
        Integer luxuryHotelID = mapping.getIdbyClass(luxuryHotel);
        Integer cityID = mapping.getIdbyClass(city);

        //travel ontology
        //for classes only
        Motif pattern = new Motif();

        // Only concepts are added, so the motif has no relations.
        pattern.addConceptC(countryID);
        pattern.addConceptC(museumsID);
        pattern.addConceptC(capitalID);
        pattern.addConceptC(luxuryHotelID);
        pattern.addConceptC(cityID);

        ArrayList<Motif> patterns = new ArrayList<Motif>();

        patterns.add(pattern);

        //expected
        RawPattern rawPattern = new RawPattern();

        rawPattern.appendConceptLocalName("Country");
        rawPattern.appendConceptLocalName("Museums");
        rawPattern.appendConceptLocalName("Capital");
        rawPattern.appendConceptLocalName("LuxuryHotel");
        rawPattern.appendConceptLocalName("City");

        // toRawPatterns skips any motif whose relations size is below 1, so the result for this
        // input is an empty list.
        ArrayList<RawPattern> expected = new ArrayList<RawPattern>();

        assertEquals(expected, Translator.toRawPatterns(patterns, mapping));
    }

    /**
     * Like testToRawPattern, with properties added.
     */
    @Test
    public void testToRawPattern2() {

        // given
        OntClass country = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#France");
        OntClass museums = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Louvre");
        OntClass capital = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Paris");
        OntClass luxuryHotel =
            jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Hotel_Ritz_Paris");
        OntClass city = jenaWrapper.getOntClassByIndividualURI("http://www.owl-ontologies.com/travel.owl#Grenoble");

        Integer countryID = mapping.getIdbyClass(country);
        Integer museumsID = mapping.getIdbyClass(museums);
        Integer capitalID = mapping.getIdbyClass(capital);
        Integer luxuryHotelID = mapping.getIdbyClass(luxuryHotel);
        Integer cityID = mapping.getIdbyClass(city);

        //travel ontology
        Motif pattern = new Motif();

        //properties
        OntProperty hasPart =
            jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasPart");

        OntProperty inverseOfSightseeing =
            jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#inverse_of_hasSightseeing_13");

        OntProperty hasLuxuryHotel =
            jenaWrapper.getOntProperty("http://www.owl-ontologies.com/travel.owl#hasLuxuryHotel");

        Integer hasPartID = mapping.getIdbyProperty(hasPart);
        Integer inverseOfSightseeingID = mapping.getIdbyProperty(inverseOfSightseeing);
        Integer hasLuxuryHotelID = mapping.getIdbyProperty(hasLuxuryHotel);

        // Each property is added while its target concept is the last one; source positions are
        // 0-based, and Motif relations hold them plus one.
        pattern.addConceptC(countryID);
        pattern.addConceptC(museumsID);
        pattern.addConceptC(capitalID);
        // Capital is the last concept here, at index 2, and the source is 1. Shifted down by one
        // in toRawPattern, this relation gives pair (1, 2) for inverse_of_hasSightseeing_13.
        pattern.addPropertyC(1, inverseOfSightseeingID);
        pattern.addConceptC(luxuryHotelID);
        // The target is LuxuryHotel at index 3 and the source is 2, giving pair (2, 3).
        pattern.addPropertyC(2, hasLuxuryHotelID);
        pattern.addConceptC(cityID);
        // Added after City, at index 4, so the target is 4. With source 0 the relation is
        // translated back to pair (0, 4), as expected for hasPart.
        pattern.addPropertyC(0, hasPartID);

        ArrayList<Motif> patterns = new ArrayList<Motif>();

        patterns.add(pattern);

        //expected
        RawPattern rawPattern = new RawPattern();

        //classes
        rawPattern.appendConceptLocalName("Country");
        rawPattern.appendConceptLocalName("Museums");
        rawPattern.appendConceptLocalName("Capital");
        rawPattern.appendConceptLocalName("LuxuryHotel");
        rawPattern.appendConceptLocalName("City");

        //properties
        rawPattern.addPropertyLocalName(0, 4, "hasPart");
        rawPattern.addPropertyLocalName(1, 2, "inverse_of_hasSightseeing_13");
        rawPattern.addPropertyLocalName(2, 3, "hasLuxuryHotel");

        ArrayList<RawPattern> expected = new ArrayList<RawPattern>();

        // This motif has relations, so exactly one raw pattern is expected.
        expected.add(rawPattern);

        assertEquals(expected, Translator.toRawPatterns(patterns, mapping));
    }

    /**
     * Runs once, when the class is loaded, because it feeds a static field. If building the
     * mapping throws, the class fails to initialize and no test in it runs.
     */
    private static Mapping initializeMapping() {

        JenaWrapper jenaWrapper = JenaWrapperFactoryTest.getJenaWrapperInstance();

        // The mapping is built over the hierarchy returned by createCleanHierarchyRepresentation,
        // so IDs exist only for resources that hierarchy contains.
        HierarchyRepresentation<OntResource> cleanHierarchy =
            OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);

        Mapping mapping = OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchy);

        return mapping;
    }

}
