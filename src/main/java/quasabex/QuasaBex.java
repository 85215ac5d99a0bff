package quasabex;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implementation of ontology representation. 
 * The ontology can be represented as a directed hypergraph 
 * (with labled hyperedges).
 * Where the vertices are concepts or relations and the hyperedges are
 * triplets - concept-relation-concept.
 * 
 */
public class QuasaBex {
    
    /**
     * Test the structure files of the implementation.
     * 
     * @param args : the command line arguments
     */
    public static void main(final String[] args) throws IOException {
        final OntoRepresentation ontology = new OntoRepresentation();
        final Concept  c1 = ontology.createConcept("Concept1");
        final Concept  c2 = ontology.createConcept("Concept2");
        final Relation  r1 = ontology.createRelation("Relation1");
        final Relation  r2 = ontology.createRelation("Relation2");
        ontology.addConcept("Concept1", c1);
        ontology.addConcept("Concept2", c2);
        final Concept  c3 = ontology.createConcept("Concept3");
        ontology.addConcept("Concept3", c3);
        final Concept  c4 = ontology.createConcept("Concept4");
        ontology.addConcept("Concept4", c4);
        ontology.createTriplet(r1, c2, c3);
        ontology.createTriplet(r2, c1, c3);
        ontology.createTriplet(r1, c1, c4);
        // The children are printed after this call, which makes c2 a child of c1.
        ontology.addConceptChild(c2, c1);
        Triplet t;
        AnchoredLinkedList<Triplet> rr = ontology.getRelatedTriplets(c1);
        System.out.println("###########################################");
        if (rr != null) {
            rr.reset();
            // The do-while reads curr() before it calls hasNext(), so after reset() the list must
            // hold at least one triplet; a null result skips the loop.
            do {
                t = (Triplet) rr.curr().value;
                System.out.println("Triplets:(r)" + t.relation.index 
                        + ",(d)" + t.domaine.index + ",(c)" + t.codomaine.index);
            } while (rr.hasNext());
        }
        ArrayList<Concept> sons = ontology.getSons(c1);
        for(Concept cc : sons) {
            System.out.println("INDEX:" + cc.index);
        }
        ArrayList<Concept> parents = ontology.getParents(c2);
        for(Concept cc : parents) {
            System.out.println("INDEX2:" + cc.index);
        }
       
      // The array holds one flag per bit, printed as 1 or 0 in the order convert returns them.
      boolean[] bs = ByteIntUtil.convert((char) 30);
       for(boolean b : bs){
           if(b){
               System.out.print("1");
           }else{
               System.out.print("0");
           }
        }
        
        System.out.println("EXTENDS:" +ontology.isConceptDescendant(c1, c2));
    }
    
    /**
     * return if the nth bit of the binary representation of a number is 0.
     * 
     * @param value : the number.
     * @param position : the position.
     * @return : true if the nth bit is 0.
     */
    public static boolean isZero(final int position, int value) {
        // Keeps only the bit at position; the mask comes from 1 << position, and Java uses only
        // the low five bits of the shift count, so position 33 tests the same bit as 1. Example:
        // value 6 (110), position 0 gives 0, so the result is true.
        value &= (1 << position);
        return value == 0;
    }
}
