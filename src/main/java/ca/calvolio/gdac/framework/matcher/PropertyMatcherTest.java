package ca.calvolio.gdac.framework.matcher;

import ca.calvolio.gdac.framework.ontology.HierarchyRepresentationTest;
import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;

import junit.framework.TestCase;

import quasabex2.OntoRepresentation;

import org.junit.Test;

/**
 * Every test builds a pattern and a user sequence by hand, runs the concept matcher first and only
 * then derives the property matcher from it, asserting on both steps.
 */
public class PropertyMatcherTest extends TestCase {

    /**
     * The hard coded ontology of HierarchyRepresentationTest.
     */
    OntoRepresentation hierarchyRepresentation = HierarchyRepresentationTest.initializeHardCodedOntoRepresentation();

    @Test
    public void testFind1() {
        Pattern pattern = new Pattern();
        pattern.addConceptC(4);
        pattern.addConceptC(2);
        pattern.addPropertyC(0, 1);
        pattern.splPropertyC(0, 3);
        pattern.addPropertyC(0, 1);
        pattern.splPropertyC(0, 2);
        UserSequence userSequence = new UserSequence();
        userSequence.appendConcept(4);
        userSequence.appendConcept(2);
        // These two calls go to the pattern, not the user sequence, so the user sequence ends up
        // with no properties while the pattern carries extra ones; the property step is therefore
        // expected to fail.
        pattern.addPropertyC(0, 1);
        pattern.splPropertyC(0, 3);

        ConceptMatcher matcher = pattern.conceptMatcher(userSequence, hierarchyRepresentation);
        // The matcher should find C4 and C2 for index 0 and 1;
        assertTrue(matcher.find());

        // By passing the matcher for the next step
        PropertyMatcher pMatcher = matcher.propertyMatcher();
        assertFalse(pMatcher.find());

    }

    @Test
    public void testFind2() {
        Pattern pattern = new Pattern();
        pattern.addConceptC(4);
        pattern.addConceptC(2);
        pattern.addPropertyC(0, 1);
        pattern.splPropertyC(0, 3);
        UserSequence userSequence = new UserSequence();
        userSequence.appendConcept(4);
        userSequence.appendConcept(2);
        Integer nbOfConcepts = userSequence.nbConcepts();
        // With two concepts, nbOfConcepts - 1 is 1, so the property links index 0 to index 1; it
        // is added as 1 and then replaced by 3, matching the pattern's 1-then-3.
        userSequence.addProperty(0, nbOfConcepts - 1, 1);
        userSequence.replaceLastAddedProperty(0, nbOfConcepts - 1, 3);

        ConceptMatcher matcher = pattern.conceptMatcher(userSequence, hierarchyRepresentation);

        // The matcher should find C4 and C2 for index 0 and 1;
        assertTrue(matcher.find());

        // By passing the matcher for the next step
        PropertyMatcher pMatcher = matcher.propertyMatcher();
        assertTrue(pMatcher.find());

    }

    @Test
    public void testFind3() {
        Pattern pattern = new Pattern();
        pattern.addConceptC(4);
        pattern.addConceptC(2);
        pattern.addPropertyC(0, 1);
        // Same concepts as testFind2, but the pattern's property ends at 2 while the user's ends
        // at 3, so the property step must fail.
        pattern.splPropertyC(0, 2);

        UserSequence userSequence = new UserSequence();
        userSequence.appendConcept(4);
        userSequence.appendConcept(2);
        Integer nbOfConcepts = userSequence.nbConcepts();
        userSequence.addProperty(0, nbOfConcepts - 1, 1);
        userSequence.replaceLastAddedProperty(0, nbOfConcepts - 1, 3);

        ConceptMatcher matcher = pattern.conceptMatcher(userSequence, hierarchyRepresentation);

        // The concept matcher should find C4 and C2 for index 0 and 1;
        assertTrue(matcher.find());

        // By passing the matcher for the next step
        PropertyMatcher pMatcher = matcher.propertyMatcher();

        assertFalse(pMatcher.find());

    }

    @Test
    public void testFind4() {
        Pattern pattern = new Pattern();
        pattern.addConceptC(4);
        pattern.addConceptC(2);
        pattern.addPropertyC(0, 1);
        pattern.splPropertyC(0, 2);

        UserSequence userSequence = new UserSequence();
        userSequence.appendConcept(4);
        userSequence.appendConcept(2);
        Integer nbOfConcepts = userSequence.nbConcepts();
        userSequence.addProperty(0, nbOfConcepts - 1, 1);
        userSequence.replaceLastAddedProperty(0, nbOfConcepts - 1, 3);
        // A second property on the same pair of indexes, ending at 2; the test expects a match
        // because one of the two equals the pattern's value.
        userSequence.addProperty(0, nbOfConcepts - 1, 1);
        userSequence.replaceLastAddedProperty(0, nbOfConcepts - 1, 2);

        ConceptMatcher matcher = pattern.conceptMatcher(userSequence, hierarchyRepresentation);

        // The matcher should find C4 and C2 for index 0 and 1;
        assertTrue(matcher.find());

        // By passing the matcher for the next step AKA property
        PropertyMatcher pMatcher = matcher.propertyMatcher();
        assertTrue(pMatcher.find());

    }

    @Test
    public void testFind5() {
        Pattern pattern = new Pattern();
        pattern.addConceptC(4);
        pattern.addConceptC(7);
        pattern.addConceptC(2);
        pattern.addPropertyC(0, 1);
        // These pattern properties are never refined, while the user's are replaced by 2 and 7;
        // here nbOfConcepts - 1 is 2, so both user properties target index 2.
        pattern.addPropertyC(1, 6);

        UserSequence userSequence = new UserSequence();
        userSequence.appendConcept(4);
        userSequence.appendConcept(7);
        userSequence.appendConcept(2);
        Integer nbOfConcepts = userSequence.nbConcepts();
        userSequence.addProperty(0, nbOfConcepts - 1, 1);
        userSequence.replaceLastAddedProperty(0, nbOfConcepts - 1, 2);
        userSequence.addProperty(1, nbOfConcepts - 1, 6);
        userSequence.replaceLastAddedProperty(1, nbOfConcepts - 1, 7);

        ConceptMatcher matcher = pattern.conceptMatcher(userSequence, hierarchyRepresentation);

        // The matcher should find C4, C7 and C2 for index 0, 1 and 2;
        assertTrue(matcher.find());

        // By passing the matcher for the next step
        PropertyMatcher pMatcher = matcher.propertyMatcher();
        assertTrue(pMatcher.find());

    }
}
