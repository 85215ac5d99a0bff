/*
 * Holds the state for matching a user sequence against a pattern structure over an ontology. One
 * constructor takes a Motif and the other an empty AppariementStructure, and the reset variants
 * fill in further fields. find reads userSequence and empty, so it needs the AppariementStructure
 * constructor and reset(Sequence, int[]) to have run first. reset(AppariementStructure) reads
 * motif, which only the Motif constructor sets.
 */
package __fusion__;

import quasabex2.OntoRepresentation;

import ontopatternmatching.AppariementExtensionTask;
import ontopatternmatching.AppariementStructure;
import ontopatternmatching.JobBlock;
import ontopatternmatching.Motif;
import ontopatternmatching.Sequence;
import ontopatternmatching.SequenceMatcher;

public class Matcher
{

    private Sequence userSequence;
    private OntoRepresentation ontology;

    private Motif motif;
    private static final SequenceMatcher sequenceMatcher = new SequenceMatcher();
    public AppariementStructure matching = null;
    public JobBlock point_de_depart = null;
    public AppariementStructure empty = null;
    public int[] appariement = null;
    
    public Matcher(Motif mot, OntoRepresentation ont)
    {
        motif = mot;
        ontology = ont;
    }
    
    public Matcher(AppariementStructure appar, OntoRepresentation ont)
    {
        empty = appar;
        ontology = ont;
    }


    public boolean find()
    {
        // A match needs at least one sequence object per concept block and one relation per
        // relation block, so a smaller sequence returns false at once.
        if(userSequence.objects.size()<empty.concepts_to_blocks.size())
            return false;
        if(userSequence.relations.size()<empty.relations_to_blocks.size())
            return false;

        boolean matched = false; 
         
        
        return matched; 
    }

    public void reset(Sequence seq) {}
    
    public AppariementStructure reset(AppariementStructure appar) 
    {
        
        matching = appar;
        System.out.println("task:");
        for(AppariementExtensionTask a: motif.appariement_extensions){
            System.out.println(a.toString());
        }
        point_de_depart = matching.firstConceptBlock;
        // Walks down firstChild links and moves to next only when a block has no child, never
        // climbing back up. Example: the root is solved, its child A is solved with no children,
        // and A.next is an unsolved B, so B is chosen. If no unsolved block is reached,
        // point_de_depart stays firstConceptBlock.
        JobBlock j = matching.firstConceptBlock;
        // premier bloc sans solution, en descendant d'abord vers les enfants
        while(j!=null){
            if(j.solution == 0) {point_de_depart=j;break;}
            else if(j.firstChild!=null) j = j.firstChild;
            else j = j.next;
                
        }
       
        return matching;
    }   

    public void reset(Sequence seq, int[] sol)
    {
        userSequence = seq;
        appariement = sol;
    }
}
