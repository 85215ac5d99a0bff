package ca.calvolio.gdac.framework.miner;

import ca.calvolio.gdac.framework.ontology.HierarchyRepresentationTest;
import ca.calvolio.gdac.framework.sequence.Operation;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import junit.framework.TestCase;

import ontopatternmatching.Motif;
import ontopatternmatching.Sequence;

import quasabex2.OntoRepresentation;

/**
 * The rules the miner rests on, over the hard coded ontology of HierarchyRepresentationTest.
 */
public class MinerTest extends TestCase 
{
    private static OntoRepresentation hierarchyRepresentation = HierarchyRepresentationTest.initializeHardCodedOntoRepresentation();

    public void testInfrequentMotifsAreNeitherReturnedNorExtended()
    {
        ArrayList<Sequence> sequences = new ArrayList<Sequence>();
        for (int concept : new int[] {2, 4, 4}) {
            UserSequence sequence = new UserSequence();
            sequence.appendConcept(concept);
            sequences.add(Sequence.toUserSequence(sequence));
        }
        // Concept 1 (and so 2) is held by one sequence in three, under 0.5
        Motif concept3 = new Motif();
        concept3.addConceptC(3);
        Motif concept4 = new Motif(concept3);
        concept4.splConceptC(4);

        ArrayList<Motif> actual = Miner.findFrequentPatternsDF(sequences, 0.5, hierarchyRepresentation);

        assertEquals(new HashSet<Motif>(Arrays.asList(concept3, concept4)), new HashSet<Motif>(actual));
        assertEquals(2, actual.size());
    }

    public void testOperations()
    {
        Motif motif = new Motif();
        motif.addConceptC(1);
        motif.addConceptC(3);
        // Nothing links 1 to 3: no AP; 3 was just added: SC to 4 and 6
        assertEquals(2, count(motif, Operation.SC));
        assertEquals(0, count(motif, Operation.AP));

        Motif reverse = new Motif();
        reverse.addConceptC(3);
        reverse.addConceptC(1);
        // Root property 1 links 3 to 1
        assertEquals(1, count(reverse, Operation.AP));

        reverse.addPropertyC(0, 1);
        // SC only follows AC or SC; SP keeps the children of 1 that link 3 to 1: 3 and 4
        assertEquals(0, count(reverse, Operation.SC));
        assertEquals(2, count(reverse, Operation.SP));
        assertEquals(0, count(reverse, Operation.AP));
    }

    private static int count(Motif motif, Operation operation)
    {
        int count = 0;
        for (Motif candidate : Miner.generateCandidates(motif, hierarchyRepresentation))
            if (candidate.getLastOperation() == operation)
                count++;
        return count;
    }
}
