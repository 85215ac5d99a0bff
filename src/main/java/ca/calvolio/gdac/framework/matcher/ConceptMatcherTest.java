/*
 * Exercises ConceptMatcher, obtained from Pattern.conceptMatcher, over a sequence of concept ids
 * and the hard-coded ontology. Each test builds a pattern and a sequence and then calls find()
 * repeatedly. Each true result moves to the next match, and group() then yields the sequence
 * positions of that match. The expected results show that a sequence concept matches a pattern
 * concept when it equals it or lies below it in the hierarchy. Gaps between hits are allowed, but
 * order is never reversed, and every order-preserving combination is expected once before find()
 * returns false.
 */
package ca.calvolio.gdac.framework.matcher;

import ca.calvolio.gdac.framework.ontology.HierarchyRepresentationTest;
import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;

import java.util.ArrayList;

import junit.framework.TestCase;

import quasabex2.OntoRepresentation;

import org.junit.Test;

public class ConceptMatcherTest extends TestCase
{
    /**
     * The hard coded ontology of HierarchyRepresentationTest: concept 2 is under 1, 4 and 6 under 3.
     */
    OntoRepresentation hierarchyRepresentation = HierarchyRepresentationTest.initializeHardCodedOntoRepresentation();

    @Test
    public void testFind1()
    {
        // Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(1); // concept:a
        pattern.appendConcept(3); // concept:c

        // Sequence
        UserSequence sequence = new UserSequence();
        sequence.appendConcept(1); // concept:a
        sequence.appendConcept(3); // concept:c

        // The matcher is bound to this pattern, sequence and ontology when it is created, and it
        // keeps its position between find() calls, so each later call resumes after the last
        // match.
        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);
        assertTrue(patternMatcher.find()); // <a, c>
        // A second call must return false: the only combination, positions 0 and 1, has already
        // been returned.
        assertFalse(patternMatcher.find());
    }

    @Test
    public void testFind2()
    {
        // Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(1); // concept:a
        pattern.appendConcept(3); // concept:c

        // Sequence
        UserSequence sequence = new UserSequence();
        sequence.appendConcept(2); // concept:b
        sequence.appendConcept(5); // concept:e

        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);
        // Neither b nor e equals a or c, yet a match is expected: b descends from a and e from c.
        assertTrue(patternMatcher.find()); // <b, e>
        assertFalse(patternMatcher.find());
    }

    @Test
    public void testFind3()
    {
        // Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(1); // concept:a
        pattern.appendConcept(3); // concept:c

        // Sequence
        UserSequence sequence = new UserSequence();
        // The unrelated concept 10 sits before, between and after the hits. The single expected
        // match uses positions 1 and 3, so skipped positions do not block a match.
        sequence.appendConcept(10); // concept:j
        sequence.appendConcept(2);  // concept:b
        sequence.appendConcept(10); // concept:j
        sequence.appendConcept(5);  // concept:e
        sequence.appendConcept(10); // concept:j

        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);
        assertTrue(patternMatcher.find()); // <j, b, j, e, j> --> <j, b, j, e>
        assertFalse(patternMatcher.find()); // only one
    }

    @Test
    public void testFind4()
    {
        // Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(1); // concept:a
        pattern.appendConcept(3); // concept:c

        UserSequence sequence = new UserSequence();
        // Both pattern concepts are present but in reverse order. The matcher must not reorder
        // them, so there is no match at all.
        sequence.appendConcept(10); // concept:j
        sequence.appendConcept(3);  // concept:c
        sequence.appendConcept(10); // concept:j
        sequence.appendConcept(1);  // concept:a
        sequence.appendConcept(10); // concept:j

        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);
        assertFalse(patternMatcher.find()); // c-a reverse order
    }

    @Test
    public void testFind5()
    {
        // Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(1);
        pattern.appendConcept(3);

        // Sequence 1
        UserSequence sequence = new UserSequence();
        // Two copies of c give two matches, positions 0,1 and then 0,2, so each occurrence yields
        // its own match rather than only the first.
        sequence.appendConcept(1);
        sequence.appendConcept(3);
        sequence.appendConcept(3);

        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);

        assertTrue(patternMatcher.find());
        assertTrue(patternMatcher.find());
        assertFalse(patternMatcher.find());
    }

    /**
     * Same inputs and expectations as testFind5.
     */
    @Test
    public void testFind6()
    {
        // Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(1);
        pattern.appendConcept(3);

        // Sequence 1
        UserSequence sequence = new UserSequence();
        sequence.appendConcept(1);
        sequence.appendConcept(3);
        sequence.appendConcept(3);

        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);

        assertTrue(patternMatcher.find());
        assertTrue(patternMatcher.find());
        assertFalse(patternMatcher.find());
    }

    @Test
    public void testFind7()
    {
        // Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(1);
        pattern.appendConcept(4);
        pattern.appendConcept(6);

        // Sequence 1
        UserSequence sequence = new UserSequence();
        // Positions 0 to 8 hold 10,2,5,3,7,4,1,5,6. Per testGroup4, positions 1 and 6 serve for 1,
        // positions 2, 5 and 7 serve for 4, and positions 4 and 8 serve for 6. Position 3 (concept
        // 3) serves for none, and the ordered picks give exactly five matches.
        sequence.appendConcept(10);
        sequence.appendConcept(2);
        sequence.appendConcept(5);
        sequence.appendConcept(3);
        sequence.appendConcept(7);
        sequence.appendConcept(4);
        sequence.appendConcept(1);
        sequence.appendConcept(5);
        sequence.appendConcept(6);

        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);
        
        // There are five true results, one for each index list in testGroup4, followed by false.
        assertTrue(patternMatcher.find());
        assertTrue(patternMatcher.find());
        assertTrue(patternMatcher.find());
        assertTrue(patternMatcher.find());
        assertTrue(patternMatcher.find());
        assertFalse(patternMatcher.find());
    }

    // Pattern: a-c
    // Sequence: <a-c>
    // Expected: <a, c>
    @Test
    public void testGroup1()
    {
        // Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(1); // concept:a
        pattern.appendConcept(3); // concept:c

        // Sequence
        UserSequence sequence = new UserSequence();
        sequence.appendConcept(1); // concept:a
        sequence.appendConcept(3); // concept:c

        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);

        // Expected Match (indices of concepts)
        ArrayList<Integer> expected = new ArrayList<>();
        // group() reports positions in the sequence, not concept ids: these are positions 0 and 1,
        // while the ids are 1 and 3.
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
        // After a failed find(), group() is expected to be an empty list, not the previous match
        // and not null.
        assertEquals(expected, actual);
    }

    @Test
    public void testGroup2()
    {
        // Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(1); // concept:a
        pattern.appendConcept(3); // concept:c

        // Sequence
        UserSequence sequence = new UserSequence();
        sequence.appendConcept(2); // concept:b
        sequence.appendConcept(5); // concept:e

        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);

        // Expected Match (indices of concepts)
        ArrayList<Integer> expected = new ArrayList<>();
        // Positions 0 and 1 again, even though the ids 2 and 5 differ from the pattern's. A
        // hierarchy match does not change what group() reports.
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
        // Pattern
        Pattern pattern = new Pattern();
        pattern.appendConcept(1); // concept:a
        pattern.appendConcept(3); // concept:c

        // Sequence
        UserSequence sequence = new UserSequence();
        sequence.appendConcept(10);  // concept:j
        sequence.appendConcept(3);  // concept:c
        sequence.appendConcept(10); // concept:j
        sequence.appendConcept(1); // concept:a
        sequence.appendConcept(10); // concept:j

        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);

        // Expected Match (indices of concepts)
        ArrayList<Integer> expected = new ArrayList<>();

        patternMatcher.find();

        // Actual Match
        ArrayList<Integer> actual = patternMatcher.group();
        // find() is expected to fail here, and group() after a failure compares equal to an empty
        // list.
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
        sequence.appendConcept(10);
        sequence.appendConcept(2);
        sequence.appendConcept(5);
        sequence.appendConcept(3);
        sequence.appendConcept(7);
        sequence.appendConcept(4);
        sequence.appendConcept(1);
        sequence.appendConcept(5);
        sequence.appendConcept(6);

        ConceptMatcher patternMatcher = pattern.conceptMatcher(sequence, hierarchyRepresentation);

        // Expected Match (indices of Sequence)
        ArrayList<Integer> expected = new ArrayList<>();
        // The first match takes the earliest usable position for each pattern concept. Positions
        // 1, 2 and 4 hold 2, 5 and 7, which the test expects to match 1, 4 and 6.
        expected.add(1);
        expected.add(2);
        expected.add(4);

        
        // 1st match subsequence
        patternMatcher.find();
        ArrayList<Integer> actual = patternMatcher.group();
        assertEquals(expected, actual);

        expected.clear();

        // The last slot advances first (4 to 8), then the middle slot (2 to 5 to 7), then the
        // first slot, so matches arrive in lexicographic order of their index lists.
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

        // Only after every combination starting at position 1 is used does the first slot move to
        // position 6. That leaves 7 and 8 as the only choices.
        expected.add(6);
        expected.add(7);
        expected.add(8);

        // 5th match subsequence
        patternMatcher.find();
        actual = patternMatcher.group();
        assertEquals(expected, actual);

        expected.clear();

        // expected is empty after clear(), which is what group() must return once the sixth find()
        // fails.
        patternMatcher.find();
        actual = patternMatcher.group();
        assertEquals(expected, actual);
    }

}
