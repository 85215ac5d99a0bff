/*
 * Tests Matcher, the matcher that checks concepts and then properties, using the hard-coded
 * ontology. The find tests put property requirements on a pattern with addPropertyC and
 * splPropertyC. They give the sequence values with addProperty and replaceLastAddedProperty, then
 * check whether find() accepts the concept match. The group tests repeat the concept-only cases of
 * ConceptMatcherTest through Matcher and expect the same positions. So a pattern without
 * properties is expected to behave like the concept matcher alone.
 */
package ca.calvolio.gdac.framework.matcher;

import ca.calvolio.gdac.framework.ontology.HierarchyRepresentationTest;
import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;

import java.util.ArrayList;

import junit.framework.TestCase;

import quasabex2.OntoRepresentation;

import org.junit.Test;

public class MatcherTest extends TestCase
{
    OntoRepresentation hierarchyRepresentation = HierarchyRepresentationTest.initializeHardCodedOntoRepresentation();
    
    @Test
    public void testFind1() {
    	// Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(4);
        pattern.appendConcept(2);
        // Two requirements are built from add-then-spl pairs on first argument 0, with refined
        // values 3 and 2.
        pattern.addPropertyC(0, 1);
        pattern.splPropertyC(0, 3);
        
        pattern.addPropertyC(0, 1);
        pattern.splPropertyC(0, 2);

        // Sequence
       UserSequence sequence = new UserSequence();
       
       sequence.appendConcept(4);
       sequence.appendConcept(2);
       
       // These two calls go to the pattern and add a third requirement, while the sequence
       // receives no property. The test therefore expects find() to fail even though concepts 4
       // and 2 appear in order.
       pattern.addPropertyC(0, 1);
       pattern.splPropertyC(0, 3);

        Matcher patternMatcher = pattern.matcher(sequence, hierarchyRepresentation);

        assertFalse(patternMatcher.find());
    }
    
    @Test
    public void testFind2() {
    	// Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(4);
        pattern.appendConcept(2);
        pattern.addPropertyC(0, 1);
        pattern.splPropertyC(0, 3);
        
        
        // Sequence
       UserSequence sequence = new UserSequence();
       
       sequence.appendConcept(4);
       sequence.appendConcept(2);
       
       
    	   // nbC is 2 here, so the property is attached with 1 as its second argument. Its value 1
    	   // is then replaced by 3, mirroring the pattern's addPropertyC(0, 1) followed by
    	   // splPropertyC(0, 3), and the test expects a match.
    	   Integer nbC = sequence.nbConcepts();
    	   sequence.addProperty(0, (nbC-1), 1);
    	   sequence.replaceLastAddedProperty(0, (nbC-1), 3);
       

        Matcher patternMatcher = pattern.matcher(sequence, hierarchyRepresentation);

        assertTrue(patternMatcher.find());
    }
    
    /*
     * Properties do not match
     */
    @Test
    public void testFind3() {
    	// Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(4);
        pattern.appendConcept(2);
        pattern.addPropertyC(0, 1);
        pattern.splPropertyC(0, 2);
        
        // Sequence
       UserSequence sequence = new UserSequence();
       
       sequence.appendConcept(4);
       sequence.appendConcept(2);
       
       
    	   // The sequence ends with value 3 while the pattern refines to 2. The concept match is
    	   // rejected on properties, and find() is expected to return false.
    	   Integer nbC = sequence.nbConcepts();
    	   sequence.addProperty(0, (nbC-1), 1);
    	   sequence.replaceLastAddedProperty(0, (nbC-1), 3);
       

        Matcher patternMatcher = pattern.matcher(sequence, hierarchyRepresentation);

        assertFalse(patternMatcher.find());
    }
    
    /*
     * Properties match
     */
    @Test
    public void testFind4() {
    	// Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(4);
        pattern.appendConcept(2);
        pattern.addPropertyC(0, 1);
        pattern.splPropertyC(0, 2);
        
        // Sequence
       UserSequence sequence = new UserSequence();
       
       sequence.appendConcept(4);
       sequence.appendConcept(2);
       
       
    	   Integer nbC = sequence.nbConcepts();
    	   sequence.addProperty(0, (nbC-1), 1);
    	   sequence.replaceLastAddedProperty(0, (nbC-1), 3);
    	   // A second property, 1 replaced by 2, is added beside the first. With the pattern
    	   // asking for 2, the test expects one matching property among the sequence's properties
    	   // to be enough.
    	   sequence.addProperty(0, (nbC-1), 1);
    	   sequence.replaceLastAddedProperty(0, (nbC-1), 2);
       

        Matcher patternMatcher = pattern.matcher(sequence, hierarchyRepresentation);

        assertTrue(patternMatcher.find());
    }
    
    @Test
    public void testFind5() {
    	// Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(4);
        pattern.appendConcept(7);
        pattern.appendConcept(2);
        // Two requirements, on first arguments 0 and 1, are left unrefined at values 1 and 6.
        pattern.addPropertyC(0, 1);
        pattern.addPropertyC(1, 6);
        
        // Sequence
       UserSequence sequence = new UserSequence();
       
       sequence.appendConcept(4);
       sequence.appendConcept(7);
       sequence.appendConcept(2);
       
       
    	   // nbC is 3, so both properties use 2 as their second argument. The sequence values end
    	   // as 2 and 7, and the test expects them to satisfy the pattern's 1 and 6, the same
    	   // pairs ConceptMatcherTest accepts between concepts.
    	   Integer nbC = sequence.nbConcepts();
    	   sequence.addProperty(0, (nbC-1), 1);
    	   sequence.replaceLastAddedProperty(0, (nbC-1), 2);
    	   sequence.addProperty(1, (nbC-1), 6);
    	   sequence.replaceLastAddedProperty(1, (nbC-1), 7);
       

        Matcher patternMatcher = pattern.matcher(sequence, hierarchyRepresentation);

        assertTrue(patternMatcher.find());
    }

 // Pattern: a-c
 // Sequence: <a-c>
 // Expected: <a, c>
 @Test
 public void testGroup1()
 {
     // Pattern
     Pattern pattern = new Pattern();
     // There are no properties on either side, so the expectations equal
     // ConceptMatcherTest.testGroup1: positions 0 and 1, then an empty group after the second
     // find().
     pattern.appendConcept(1); // concept:a
     pattern.appendConcept(3); // concept:c

     // Sequence
     UserSequence sequence = new UserSequence();
     sequence.appendConcept(1); // concept:a
     sequence.appendConcept(3); // concept:c

     Matcher patternMatcher = pattern.matcher(sequence, hierarchyRepresentation);

     // Expected Match (indices of concepts)
     ArrayList<Integer> expected = new ArrayList<>();
     expected.add(0);
     expected.add(1);

     patternMatcher.find();

     // Actual Match
     ArrayList<Integer> actual = patternMatcher.group();
     assertEquals(expected, actual);

     // Call find() again -> match <> empty
     expected = new ArrayList<>();
     patternMatcher.find();
     actual = patternMatcher.group();
     assertEquals(expected, actual);
 }

 @Test
 public void testGroup2()
 {
     // Pattern
     Pattern pattern = new Pattern();
     // Concepts 2 and 5 are accepted for 1 and 3 through the hierarchy, and Matcher reports the
     // same positions 0 and 1 as the concept matcher.
     pattern.appendConcept(1); // concept:a
     pattern.appendConcept(3); // concept:c

     // Sequence
     UserSequence sequence = new UserSequence();
     sequence.appendConcept(2); // concept:b
     sequence.appendConcept(5); // concept:e

     Matcher patternMatcher = pattern.matcher(sequence, hierarchyRepresentation);

     // Expected Match (indices of concepts)
     ArrayList<Integer> expected = new ArrayList<>();
     expected.add(0);
     expected.add(1);

     patternMatcher.find();

     // Actual Match
     ArrayList<Integer> actual = patternMatcher.group();
     assertEquals(expected, actual);

     // Call find() again -> match <> empty
     expected = new ArrayList<>();
     patternMatcher.find();
     actual = patternMatcher.group();
     assertEquals(expected, actual);
 }

 // Pattern: a-c
 // Sequence: <j-c-j-a-j>
 // Expected: <> (no match)
 @Test
 public void testGroup3()
 {
     // Pattern: a-c
     Pattern pattern = new Pattern();
     pattern.appendConcept(1); // concept:a
     pattern.appendConcept(3); // concept:c

     // Sequence:
     UserSequence sequence = new UserSequence();
     // Reverse order, c before a: find() is expected to fail and group() to be empty.
     sequence.appendConcept(10); // concept:j
     sequence.appendConcept(3);  // concept:c
     sequence.appendConcept(10); // concept:j
     sequence.appendConcept(1);  // concept:a
     sequence.appendConcept(10); // concept:j

     Matcher patternMatcher = pattern.matcher(sequence, hierarchyRepresentation);

     // Expected Match (indices of concepts)
     ArrayList<Integer> expected = new ArrayList<>();
     patternMatcher.find();

     // Actual Match
     ArrayList<Integer> actual = patternMatcher.group();
     assertEquals(expected, actual);
 }

 @Test
 public void testGroup4()
 {
     // Pattern
     Pattern pattern = new Pattern();
     pattern.appendConcept(1);
     pattern.appendConcept(4);
     pattern.appendConcept(6);

     // Sequence
     UserSequence sequence = new UserSequence();
     // Same nine-element sequence as ConceptMatcherTest.testGroup4. With no property requirements,
     // every concept match is accepted, so the same five index lists are expected in the same
     // order.
     sequence.appendConcept(10);
     sequence.appendConcept(2);
     sequence.appendConcept(5);
     sequence.appendConcept(3);
     sequence.appendConcept(7);
     sequence.appendConcept(4);
     sequence.appendConcept(1);
     sequence.appendConcept(5);
     sequence.appendConcept(6);

     Matcher patternMatcher = pattern.matcher(sequence, hierarchyRepresentation);

     // Expected Match (indices of Sequence)
     ArrayList<Integer> expected = new ArrayList<>();
     expected.add(1);
     expected.add(2);
     expected.add(4);

     // 1st match subsequence
     patternMatcher.find();
     ArrayList<Integer> actual = patternMatcher.group();
     assertEquals(expected, actual);

     expected.clear();

     expected.add(1);
     expected.add(2);
     expected.add(8);

     // 2nd match subsequence
     patternMatcher.find();
     actual = patternMatcher.group();
     assertEquals(expected, actual);

     expected.clear();

     expected.add(1);
     expected.add(5);
     expected.add(8);

     // 3rd match subsequence
     patternMatcher.find();
     actual = patternMatcher.group();
     assertEquals(expected, actual);

     expected.clear();

     expected.add(1);
     expected.add(7);
     expected.add(8);

     // 4th match subsequence
     patternMatcher.find();
     actual = patternMatcher.group();
     assertEquals(expected, actual);

     expected.clear();

     expected.add(6);
     expected.add(7);
     expected.add(8);

     // 5th match subsequence
     patternMatcher.find();
     actual = patternMatcher.group();
     assertEquals(expected, actual);

     expected.clear();

     // The sixth find() fails. Matcher.find() does not reassign match on failure, so the expected
     // empty result rests on the list last returned by conceptMatcher.group().
     patternMatcher.find();
     actual = patternMatcher.group();
     assertEquals(expected, actual);
 }
}
