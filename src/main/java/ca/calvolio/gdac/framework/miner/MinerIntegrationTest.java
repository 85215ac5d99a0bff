/*
 * Integration tests that run the depth-first frequent-pattern miner end to end. One test mines a
 * hand-built set of sequences over the hard coded ontology; the other mines an ontology read
 * through a Jena wrapper, together with sequences from an XML file. mineOntologyTravel carries
 * that second path: cleaned hierarchy, integer mapping, mapped hierarchy, a recursive copy into an
 * OntoRepresentation through OldOntoToNew, triplets built and checked for every pair of concepts,
 * then translation, mining and translation back. The public static mapping and the static counters
 * of OldOntoToNew are shared state written during that run. The expected-candidate builders return
 * motifs or patterns the results must contain; the tests check containment, not equality.
 */
package ca.calvolio.gdac.framework.miner;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;
import ca.calvolio.gdac.framework.jenawrapper.JenaWrapperFactoryTest;
import ca.calvolio.gdac.framework.ontology.HierarchyRepresentation;
import ca.calvolio.gdac.framework.ontology.HierarchyRepresentationTest;
import ca.calvolio.gdac.framework.ontology.OntologyFactory;
import ca.calvolio.gdac.framework.ontology.mapping.Mapping;
import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.pattern.RawPattern;
import ca.calvolio.gdac.framework.sequence.translator.Translator;
import ca.calvolio.gdac.framework.sequence.usersequence.Enhancer;
import ca.calvolio.gdac.framework.sequence.usersequence.RawUserSequence;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;
import ca.calvolio.gdac.framework.xml.SequenceFactory;

import com.hp.hpl.jena.ontology.OntResource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import junit.framework.TestCase;

import quasabex2.Concept;
import quasabex2.OntoRepresentation;
import quasabex2.Relation;
import quasabex2.Triplet;

import ontopatternmatching.Motif;
import ontopatternmatching.Sequence;

import org.junit.Test;

public class MinerIntegrationTest extends TestCase 
{
    /**
     * Null until testGenerationOfCandidates assigns it, just before mining.
     */
    private static OntoRepresentation hardCodedOntology = null;

    /**
     * Built once when the class loads and handed to mineOntologyTravel by testWrappedOntology.
     */
    private static JenaWrapper wrapperClassic = JenaWrapperFactoryTest.getJenaWrapperInstance();

    /**
     * Written by mineOntologyTravel and read there by both Translator calls, so sequences and
     * patterns go through the same index mapping; each call replaces it.
     */
    public static Mapping mapping;

    @Test
    public void testGenerationOfCandidates() {
        // Built again on every run, so mining here does not depend on what an earlier test left in
        // the field.
        hardCodedOntology = HierarchyRepresentationTest.initializeHardCodedOntoRepresentation();
        // Base set: concepts 4, 2, 7, 2 with property 2 from 4 to the first 2, held by two of the
        // three sequences
        UserSequence base = new UserSequence();
        base.appendConcept(4);
        base.appendConcept(2);
        base.appendConcept(7);
        base.appendConcept(2);
        base.addProperty(0, 1, 2);
        ArrayList<Sequence> sequences = new ArrayList<Sequence>();
        sequences.add(Sequence.toUserSequence(base));
        sequences.add(Sequence.toUserSequence(base));
        // The empty third sequence gives a support of 2 / 3 ≈ 0.67 to anything the base holds,
        // above the 0.6 threshold; a motif held by one sequence only would have 1 / 3 ≈ 0.33 and
        // fall below it.
        sequences.add(Sequence.toUserSequence(new UserSequence()));

        ArrayList<Motif> actual = Miner.findFrequentPatternsDF(sequences, 0.6, hardCodedOntology);

        // containsAll only checks that these motifs are among the results, so extra frequent
        // motifs do not fail the test.
        assertTrue(actual.containsAll(getExpectedCandidatesStep1()));
        assertTrue(actual.containsAll(getExpectedCandidatesStep2()));
        // From step 6: C2 Spl C1, C1 Spl C1, P1 Spl P1
        Motif specialisedProperty = new Motif();
        // Built in the order the operations apply: add 3 and specialise it to 4, add 1 and
        // specialise it to 2, then add property 1 and specialise it to 2. The end result matches
        // positions 0 and 1 of base and its property 2.
        specialisedProperty.addConceptC(3);
        specialisedProperty.splConceptC(4);
        specialisedProperty.addConceptC(1);
        specialisedProperty.splConceptC(2);
        specialisedProperty.addPropertyC(0, 1);
        specialisedProperty.splPropertyC(0, 2);
        assertTrue(actual.contains(specialisedProperty));
    }


    @Test
    public void testWrappedOntology() {
        Set<RawPattern> expectedCandidates = getSomeExpectedRawPatterns();
        // 0.3 is a share of the sequences in the file: a pattern held by 3 of 10 sequences sits
        // right at this threshold.
        ArrayList<RawPattern> actual = mineOntologyTravel(wrapperClassic, "resources/file-tests/sequencesTestPerformance.xml", 0.3);
        assertTrue(actual.containsAll(expectedCandidates));
    }

    /**
     * Static counters and highest indices, filled while the two recursive methods copy the mapped
     * hierarchy into an OntoRepresentation. mineOntologyTravel also writes them for roots and
     * reads the concept maximum to bound its triplet loops. Nothing here resets them, so a second
     * run in the same JVM adds to the first run's totals and keeps its maxima.
     */
    public static class OldOntoToNew{
        static int how_many_extends = 0;
        static int how_many_concepts = 0;
        static int how_many_root_concepts = 0;
        /**
         * Starts at -1 so that any index seen, including 0, raises it. It stays -1 when the
         * hierarchy has no concept at all.
         */
        static int max_index_concept = -1;

        static int how_many_relations = 0;
        static int how_many_relations_extends = 0;
        static int how_many_root_relations = 0;
        /**
         * Starts at -1 like max_index_concept; raised only in convertRelationNode, and only
         * printed afterwards.
         */
        static int max_index_relation = -1;
        
        /**
         * Copies the subtree below concept i depth first. Each child is created under its own
         * index, registered by name, counted, linked to parent c, then descended into with itself
         * as the new parent. The hierarchy must have no cycle, or the recursion does not end. A
         * child reached through two parents is created, added and counted once per parent.
         */
        public static void convertConceptNode(Integer i,HierarchyRepresentation<Integer> mappedHierarchy,OntoRepresentation ontology,Concept c ){
            Set<Integer> children = mappedHierarchy.getConceptChildren(i);
	    for(Integer ii:children){
                Concept cc = ontology.createConcept(ii.toString(),ii.intValue());
                System.out.println("##############NEW CONCEPT CREATED:"+ii+"##################");
                ontology.addConcept(ii.toString(), cc);
                how_many_concepts++;
                // Integer is unboxed for the comparison; the running maximum bounds the pair loops
                // in mineOntologyTravel.
                if(ii > max_index_concept)
                    max_index_concept = ii.intValue();
                System.out.println("##############NEW CONCEPT ADDED"+ii+"##################");
                if(c!=null){
                    // Argument order is child first, then parent.
                    ontology.addConceptChild(cc, c);
                    System.out.println("##############NEW CONCEPT HERITED:"+ii+" extends "+i+"##################");
                    how_many_extends++;
                }
                else {
                    how_many_root_concepts++;
                    System.out.println("c is null.");
                }
	        convertConceptNode(ii,mappedHierarchy,ontology,cc);
            }
        }

        /**
         * Same depth-first copy as convertConceptNode, over the property hierarchy through
         * getPropertyChildren and addPropertyChild; only the relation counters and maximum change.
         */
        public static void convertRelationNode(Integer i,HierarchyRepresentation<Integer> mappedHierarchy,OntoRepresentation ontology,Relation r ){
            Set<Integer> children = mappedHierarchy.getPropertyChildren(i);
	    for(Integer ii:children){
                Relation rr = ontology.createRelation(ii.toString(), ii.intValue());
                System.out.println("##############NEW RELATION CREATED:"+ii+"##################");
                ontology.addRelation(ii.toString(), rr);
                how_many_relations++;
                System.out.println("##############NEW CONCEPT ADDED:"+ii+"##################");
                if(ii > max_index_relation)
                    max_index_relation = ii.intValue();
                if(r!=null){
                    ontology.addPropertyChild(rr, r);
                    System.out.println("##############NEW CONCEPT HERITED:"+ii+" extends "+i+"################");
                    how_many_relations_extends++;
                }
                else {
                    how_many_root_relations++;
                }
	        convertRelationNode(ii,mappedHierarchy,ontology,rr);
            }
	}
       /**
        * Prints the accumulated counters in French: roots, all added nodes and parent links, first
        * for concepts, then for relations.
        */
       public static void resume(){
           System.out.println("Ontology representation updated.");
           System.out.println("On a "+how_many_root_concepts+" concepts racines.");
           System.out.println("On a "+how_many_concepts+" concepts.");
           System.out.println("On a "+how_many_extends+" extensions de concepts.");

           System.out.println("On a "+how_many_root_relations+" relations racines.");
           System.out.println("On a "+how_many_relations+" relations.");
           System.out.println("On a "+how_many_relations_extends+" extensions de relations.");


       }
    }

    /**
     * Runs the whole pipeline for one ontology and one sequence file and returns the mined
     * patterns as raw patterns. The order is required: the mapping needs the cleaned hierarchy,
     * the mapped hierarchy needs both, the OntoRepresentation needs the mapped hierarchy, and the
     * translations need the mapping in the static field. A failed check calls fail, which throws,
     * so the method stops there.
     */
    public static ArrayList<RawPattern> mineOntologyTravel(JenaWrapper jenaWrapper, String fileRawUserSequencesURI, double minSup) 
    {
	    
		HierarchyRepresentation<OntResource> cleanHierarchy = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
        mapping = OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchy);
        HierarchyRepresentation<Integer> mappedHierarchy = OntologyFactory.createMappedHierarchyRepresentation(cleanHierarchy, mapping);
        System.out.println("Ontology representation updating...");
    	
        // Filled in three phases: concept tree, relation tree, then triplets between concepts.
        OntoRepresentation ontology = new OntoRepresentation();
        Set<Integer> rootConcepts = mappedHierarchy.getRootConcepts();
        Iterator<Integer> it = rootConcepts.iterator();
        // Each root is created here; its descendants come from the recursive copy, with the root
        // as their parent.
        while(it.hasNext()){
            Integer i = it.next();
            Concept cc = ontology.createConcept(i.toString(),i);
            System.out.println("##############NEW CONCEPT CREATED : "+i+"##################");
            // Roots are added, counted and raise the highest index here; convertConceptNode only
            // counts roots when passed a null parent, which this loop never does.
            ontology.addRootConcept(i.toString(), cc);
            OldOntoToNew.how_many_root_concepts++;
            if(i > OldOntoToNew.max_index_concept)
                OldOntoToNew.max_index_concept = i.intValue();
            OldOntoToNew.convertConceptNode(i, mappedHierarchy, ontology, cc);
        }
        Set<Integer> rootRelations = mappedHierarchy.getRootProperties();
        it = rootRelations.iterator();
        // Root relations are added and counted here but, unlike root concepts, do not raise
        // max_index_relation; only the recursive copy does.
        while(it.hasNext()){
            Integer i = it.next();
            Relation rr = ontology.createRelation(i.toString(),i);
            System.out.println("##############NEW RELATION CREATED:"+i+"##################");
            ontology.addRootProperty(i.toString(), rr);
            OldOntoToNew.how_many_root_relations++;
            OldOntoToNew.convertRelationNode(i, mappedHierarchy, ontology, rr);
        }
        // Counted apart for the summary printed after the loops.
        int root_triplets = 0 ;
        int non_root_triplets = 0;
            // Both loops below run up to max_index_concept, the highest index of the roots and
            // their descendants, so every concept is used as source and target.
            System.out.println("Maxes:"+OldOntoToNew.max_index_concept+"c et "+OldOntoToNew.max_index_relation+"r");
        // any failed verification fails the run, so nothing is mined on an incomplete ontology
        for(int i =0;i<=OldOntoToNew.max_index_concept;i++){
            // A null from getConcept skips the index, so gaps below the maximum cost nothing.
            // Example: concepts at 0 and 2 give the ordered pairs (0,0), (0,2), (2,0) and (2,2), a
            // concept with itself included.
            Concept c = ontology.getConcept(i);
            if(c!=null){
                for(int j = 0;j<=OldOntoToNew.max_index_concept;j++){
                    Concept cc = ontology.getConcept(j);
                    if(cc!=null){
                        // Root properties the mapped hierarchy records for the pair (i, j); one
                        // triplet is created for each, with arguments in the order relation, c,
                        // cc.
                        Set<Integer> mappedRootProperties = mappedHierarchy.getRootProperties(i,j);
                        if(mappedRootProperties!=null && mappedRootProperties.size()>0){
                            System.out.println("cloning triplets for :"+i+" and "+j);
                            for(Integer ii:mappedRootProperties){
                                System.out.println("rel:"+ii);
                                Relation r = ontology.getRelation(ii);
                                // A relation index missing from the ontology is skipped, so the
                                // size check below can then fail the run.
                                if(r!=null){
                                    ontology.createTriplet(r, c, cc);
                                    System.out.println("creating triplet:"+r.index+","+c.index+","+cc.index);
                                    root_triplets++;
                                }
                                else System.out.println("R is null");
                            }
                            // verification
                            {
                                // Reads the triplets back and checks them three ways: equal
                                // counts, every triplet's relation in the mapped set, and every
                                // mapped index among the triplets. Example: mapped {1, 3} must
                                // give exactly two triplets whose relation indices are 1 and 3.
                                ArrayList<Triplet> rootProperties = ontology.getRootProperties(ontology.getConcept(i),ontology.getConcept(j));
                                if(rootProperties==null){
                                    fail("sizes do not match:rootProp is null");
                                }
                                else {
                                    Integer size = mappedRootProperties.size();
                                    if(rootProperties.size()!=size){
                                        fail("sizes do not match:"+rootProperties.size()+"VS"+size);
                                    }
                                    else{
                                        System.out.println("checking root triplets A:");
                                        for(Triplet t:rootProperties){
                                            if(!mappedRootProperties.contains(t.relation.index)){
                                                fail("la relation racine "+t.relation.index+" n'existe pas entre les deux concepts "+i+" et "+j);
                                            }
                                        }
                                        System.out.println("checking root triplets B:");
                                        for(Integer index:mappedRootProperties){
                                            boolean found = false;
                                            for(Triplet t:rootProperties){
                                                if(t.relation.index == index){
                                                    System.out.println("found:"+t.toString());
                                                    found = true;
                                                    break;
                                                }
                                            }
                                            if(!found){
                                                fail("la relation non-racine "+index+" n'existe pas entre les deux concepts "+i+" et "+j);
                                            }
                                        }
                                    }
                                }

                            }
                            
                        }
                        System.out.println("###########################");
                        //nonRootRelations
                        Set<Integer> mappedNonRootProperties = mappedHierarchy.getNonRootProperties(i, j);
                        // Same create-then-verify pass for the non-root properties of (i, j),
                        // counted in non_root_triplets and checked against
                        // ontology.getNonRootProperties.
                        if(mappedNonRootProperties != null && mappedNonRootProperties.size() > 0){
                            System.out.println("2cloning triplets for :"+i+" and "+j);
                            for(Integer ii:mappedNonRootProperties){
                                Relation r = ontology.getRelation(ii);
                                if(r!=null){
                                    ontology.createTriplet(r, c, cc);
                                    System.out.println("2creating triplet:"+r.index+","+c.index+","+cc.index);
                                    non_root_triplets++;
                                }
                                else System.out.println("RR is null");
                            }
                        
                            // verification
                            {
                                ArrayList<Triplet> nonRootProperties = ontology.getNonRootProperties(ontology.getConcept(i),ontology.getConcept(j));
                                if(nonRootProperties==null){
                                    fail("sizes do not match:rootProp2 is null");
                                }
                                else {
                                    Integer size = mappedNonRootProperties.size();
                                    if(nonRootProperties.size()!=size){
                                        fail("2sizes do not match:"+nonRootProperties.size()+"VS"+size);
                                    }
                                    else{
                                        System.out.println("checking non root triplets A:");
                                        for(Triplet t:nonRootProperties){
                                            if(!mappedNonRootProperties.contains(t.relation.index)){
                                                fail("la relation non-racine "+t.relation.index+" n'existe pas entre les deux concepts "+i+" et "+j);
                                            }
                                        }
                                        System.out.println("checking non root triplets B:");
                                        for(Integer index:mappedNonRootProperties){
                                            boolean found = false;
                                            for(Triplet t:nonRootProperties){
                                                if(t.relation.index == index){
                                                    System.out.println("found:"+t.toString());
                                                    found = true;
                                                    break;
                                                }
                                            }
                                            if(!found){
                                                fail("la relation non-racine "+index+" n'existe pas entre les deux concepts "+i+" et "+j);
                                            }
                                        }
                                    }
                                }

                            }
                        }

                    }
                }
            }
        }

        // Summary of the counters of OldOntoToNew and of the triplets made in this run.
        OldOntoToNew.resume();
            System.out.println("Creation de "+non_root_triplets+" non racines triplets.");
            System.out.println("Creation de "+root_triplets+" racines triplets.");
            System.out.println("###################");
	
       Set<Integer> mappedRootProperties = mappedHierarchy.getRootProperties(0,8);
            for(Integer rr:mappedRootProperties){
                System.out.println("rr:"+rr);
            }
                    ArrayList<RawUserSequence> rawUserSequences = null;
            // fail throws, so if loading the file raises anything the method stops, and the null
            // above never reaches Enhancer.
            try {
                rawUserSequences = SequenceFactory.createRawUserSequences(fileRawUserSequencesURI);    
            } 
            catch(Exception e) {
                fail("An exception has been thrown : " + e.getMessage());
            }
            // Times only the enhancement step, in wall-clock milliseconds.
            long begin = System.currentTimeMillis();
            // Any return value is not kept; the translator reads the same list afterwards.
            Enhancer.enhanceRawUserSequences(rawUserSequences, jenaWrapper);
            long end = System.currentTimeMillis();
            long temps = end - begin;
            System.out.println("time:"+temps);

            // Uses the same mapping as the ontology, so concept and property indices in the
            // sequences match those in the OntoRepresentation.
            ArrayList<UserSequence> userSequences = Translator.toUserSequences(rawUserSequences, jenaWrapper, mapping);
            ArrayList<Sequence> sequences = new ArrayList<Sequence>();
            for(UserSequence sequence:userSequences)
                sequences.add(Sequence.toUserSequence(sequence));
            System.out.println("Sequences converted");
            
            // Dropping the local references lets the hierarchies be collected during mining if
            // nothing else holds them.
            mappedHierarchy = null;
            cleanHierarchy = null;
            // Mines the integer sequences against the copied ontology, then maps the motifs back
            // to local names.
            ArrayList<Motif> patterns = Miner.findFrequentPatternsDF(sequences, minSup, ontology);
            ArrayList<RawPattern> rawPatterns = Translator.toRawPatterns(patterns, mapping);
            System.out.println(rawPatterns.size());
            return rawPatterns; 
            }

    /**
     * Single-concept motifs the miner must find first: concept 1 and concept 3, labelled C1 and
     * C2.
     */
    private static ArrayList<Motif> getExpectedCandidatesStep1() 
    {
        ArrayList<Motif> expected = new ArrayList<Motif>();

        // C1
        Motif sequence1 = new Motif();
        sequence1.addConceptC(1);

        // C2
        Motif sequence2 = new Motif();
        sequence2.addConceptC(3);

        expected.add(sequence1);
        expected.add(sequence2);

        return expected;
    }

    /**
     * Two-element motifs: C1 or C2 followed by C1 or C2, plus three specialisations of a single
     * concept. The bare motifs serve only as bases and are not added, since step 1 holds them.
     */
    private static ArrayList<Motif> getExpectedCandidatesStep2()
    {
        ArrayList<Motif> expected = new ArrayList<Motif>();

        // From C1
        Motif sequence1 = new Motif();
        sequence1.addConceptC(1); // C1

        // From C2
        Motif sequence2 = new Motif();
        sequence2.addConceptC(3); // C2

        // C1 + C1
        Motif sequence11 = new Motif(sequence1);
        sequence11.addConceptC(1); // C1

        // C1 + C2
        Motif sequence12 = new Motif(sequence1);
        sequence12.addConceptC(3); // C2

        // C2 + C1
        Motif sequence21 = new Motif(sequence2);
        sequence21.addConceptC(1); // C1

        // C2 + C2
        Motif sequence22 = new Motif(sequence2);
        sequence22.addConceptC(3); // C2

        // C1 Spl C1
        Motif sequence13 = new Motif(sequence1);
        sequence13.splConceptC(2);

        // C2 Spl C1
        Motif sequence23 = new Motif(sequence2);
        sequence23.splConceptC(4);

        // C2 Spl C2
        Motif sequence24 = new Motif(sequence2);
        sequence24.splConceptC(6);

        expected.add(sequence11);
        expected.add(sequence12);
        expected.add(sequence13);
        expected.add(sequence21);
        expected.add(sequence22);
        expected.add(sequence23);
        expected.add(sequence24);

        return expected;
    }

    /**
     * Same bases as step 2, but as Pattern objects in a HashSet, so equal patterns count once.
     * Each of the seven two-element patterns is extended by appending C1 and by appending C2,
     * giving 14 entries. Nine more come from a further specialisation or an added property, for at
     * most 23 in the set.
     */
    private static Set<Pattern> getExpectedCandidatesStep3()
    {
        Set<Pattern> expected = new HashSet<Pattern>();

        // From C1
        Pattern sequence1 = new Pattern();
        sequence1.addConceptC(1); // C1

        // From C2
        Pattern sequence2 = new Pattern();
        sequence2.addConceptC(3); // C2

        // C1 + C1
        Pattern sequence11 = new Pattern(sequence1);
        sequence11.addConceptC(1); // C1

        // C1 + C2
        Pattern sequence12 = new Pattern(sequence1);
        sequence12.addConceptC(3); // C2

        // C2 + C1
        Pattern sequence21 = new Pattern(sequence2);
        sequence21.addConceptC(1); // C1

        // C2 + C2
        Pattern sequence22 = new Pattern(sequence2);
        sequence22.addConceptC(3); // C2

        // C1 Spl C1
        Pattern sequence13 = new Pattern(sequence1);
        sequence13.splConceptC(2);

        // C2 Spl C1
        Pattern sequence23 = new Pattern(sequence2);
        sequence23.splConceptC(4);

        // C2 Spl C2
        Pattern sequence24 = new Pattern(sequence2);
        sequence24.splConceptC(6);

        Set<Pattern> originalSequences = new HashSet<Pattern>();
        originalSequences.add(sequence11);
        originalSequences.add(sequence12);
        originalSequences.add(sequence13);
        originalSequences.add(sequence21);
        originalSequences.add(sequence22);
        originalSequences.add(sequence23);
        originalSequences.add(sequence24);

        // From originalSequences

        for(Pattern originalSequence : originalSequences) 
        {
            Pattern candidate1 = new Pattern(originalSequence);
            candidate1.addConceptC(1); // C1
            expected.add(candidate1);

            Pattern candidate2 = new Pattern(originalSequence);
            candidate2.addConceptC(3); // C2
            expected.add(candidate2);
        }

        // Specialisations after the bases: to 2, 4 or 6 after a plain concept, while sequence231
        // and sequence241 apply a second specialisation, to 5 and 7, after 4 and 6.
        Pattern sequence111 = new Pattern(sequence11); // C1 + C1 
        sequence111.splConceptC(2);

        Pattern sequence121 = new Pattern(sequence12); // C1 + C2 
        sequence121.splConceptC(4);

        Pattern sequence122 = new Pattern(sequence12); // C1 + C2 
        sequence122.splConceptC(6);

        Pattern sequence211 = new Pattern(sequence21); // C2 + C1
        sequence211.splConceptC(2);

        Pattern sequence221 = new Pattern(sequence22); // C2 + C2
        sequence221.splConceptC(4);

        Pattern sequence222 = new Pattern(sequence22); // C2 + C2
        sequence222.splConceptC(6);

        Pattern sequence231 = new Pattern(sequence23); // C2 Spl C1
        sequence231.splConceptC(5);

        Pattern sequence241 = new Pattern(sequence24); // C2 Spl C2
        sequence241.splConceptC(7);

        // P1
        Pattern sequence212 = new Pattern(sequence21); // C2 + C1
        sequence212.addPropertyC(0, 1);

        expected.add(sequence111);
        expected.add(sequence121);
        expected.add(sequence122);
        expected.add(sequence211);
        expected.add(sequence212);
        expected.add(sequence221);
        expected.add(sequence222);
        expected.add(sequence231);
        expected.add(sequence241);

        return expected;
    }

    /**
     * Maps steps 4 to 7 to their sample sets; any other value, 1 to 3 included, gives a new empty
     * set.
     */
    private static Set<Pattern> getSomeCandidatesByStep(int step)
    {
        switch (step) {
            case 4:
                return getSomeExpectedCandidatesStep4();
            case 5:
                return getSomeExpectedCandidatesStep5();
            case 6:
                return getSomeExpectedCandidatesStep6();
            case 7:
                return getSomeExpectedCandidatesStep7();
            default:
                return new HashSet<Pattern>();
        }
    }

    /**
     * Four-operation samples: C2 and C1 each specialised (to 4 or 6, then to 2), C2 specialised
     * twice to 6 and 7 before C1, and C2 C1 with a property followed by a third concept, 1 or 3.
     */
    private static Set<Pattern> getSomeExpectedCandidatesStep4()
    {
        Set<Pattern> someCandidates = new HashSet<Pattern>();

        Pattern sequence1 = new Pattern();
        sequence1.addConceptC(3);
        sequence1.splConceptC(4);
        sequence1.addConceptC(1);
        sequence1.splConceptC(2);

        Pattern sequence2 = new Pattern();
        sequence2.addConceptC(3);
        sequence2.splConceptC(6);
        sequence2.addConceptC(1);
        sequence2.splConceptC(2);

        Pattern sequence3 = new Pattern();
        sequence3.addConceptC(3);
        sequence3.splConceptC(6);
        sequence3.splConceptC(7);
        sequence3.addConceptC(1);

        Pattern sequence4 = new Pattern();
        sequence4.addConceptC(3);
        sequence4.addConceptC(1);
        sequence4.addPropertyC(0, 1);
        sequence4.addConceptC(1);

        Pattern sequence5 = new Pattern();
        sequence5.addConceptC(3);
        sequence5.addConceptC(1);
        sequence5.addPropertyC(0, 1);
        sequence5.addConceptC(3);

        someCandidates.add(sequence1);
        someCandidates.add(sequence2);
        someCandidates.add(sequence3);
        someCandidates.add(sequence4);
        someCandidates.add(sequence5);

        return someCandidates;
    }

    /**
     * Each sample extends the step-4 sample at the same place by one operation, except the fifth,
     * which equals its step-4 sample. The four extensions are a property on the specialised pair,
     * addPropertyC(0, 6) on the 6 and 2 pair, a specialisation to 2 of the last concept, and a
     * second addPropertyC(0, 1).
     */
    private static Set<Pattern> getSomeExpectedCandidatesStep5()
    {
        Set<Pattern> someCandidates = new HashSet<Pattern>();

        Pattern sequence1 = new Pattern();
        sequence1.addConceptC(3);
        sequence1.splConceptC(4);
        sequence1.addConceptC(1);
        sequence1.splConceptC(2);
        sequence1.addPropertyC(0, 1);

        Pattern sequence2 = new Pattern();
        sequence2.addConceptC(3);
        sequence2.splConceptC(6);
        sequence2.addConceptC(1);
        sequence2.splConceptC(2);
        sequence2.addPropertyC(0, 6);

        Pattern sequence3 = new Pattern();
        sequence3.addConceptC(3);
        sequence3.splConceptC(6);
        sequence3.splConceptC(7);
        sequence3.addConceptC(1);
        sequence3.splConceptC(2);

        Pattern sequence4 = new Pattern();
        sequence4.addConceptC(3);
        sequence4.addConceptC(1);
        sequence4.addPropertyC(0, 1);
        sequence4.addConceptC(1);
        sequence4.addPropertyC(0, 1);

        Pattern sequence5 = new Pattern();
        sequence5.addConceptC(3);
        sequence5.addConceptC(1);
        sequence5.addPropertyC(0, 1);
        sequence5.addConceptC(3);

        someCandidates.add(sequence1);
        someCandidates.add(sequence2);
        someCandidates.add(sequence3);
        someCandidates.add(sequence4);
        someCandidates.add(sequence5);

        return someCandidates;
    }

    /**
     * The first sample specialises the step-5 property to 2; the second adds addPropertyC(0, 6) to
     * the step-5 pattern specialised to 6, 7 and 2.
     */
    private static Set<Pattern> getSomeExpectedCandidatesStep6()
    {
        Set<Pattern> someCandidates = new HashSet<Pattern>();

        Pattern sequence1 = new Pattern();
        sequence1.addConceptC(3);
        sequence1.splConceptC(4);
        sequence1.addConceptC(1);
        sequence1.splConceptC(2);
        sequence1.addPropertyC(0, 1);
        sequence1.splPropertyC(0, 2);

        Pattern sequence2 = new Pattern();
        sequence2.addConceptC(3);
        sequence2.splConceptC(6);
        sequence2.splConceptC(7);
        sequence2.addConceptC(1);
        sequence2.splConceptC(2);
        sequence2.addPropertyC(0, 6);

        someCandidates.add(sequence1);
        someCandidates.add(sequence2);

        return someCandidates;
    }

    /**
     * The first sample adds another addPropertyC(0, 1) after the specialised property; the other
     * two specialise the property of the second step-6 sample, once to 7 and once to 8.
     */
    private static Set<Pattern> getSomeExpectedCandidatesStep7()
    {
        Set<Pattern> someCandidates = new HashSet<Pattern>();

        Pattern sequence1 = new Pattern();
        sequence1.addConceptC(3);
        sequence1.splConceptC(4);
        sequence1.addConceptC(1);
        sequence1.splConceptC(2);
        sequence1.addPropertyC(0, 1);
        sequence1.splPropertyC(0, 2);
        sequence1.addPropertyC(0, 1);

        Pattern sequence2 = new Pattern();
        sequence2.addConceptC(3);
        sequence2.splConceptC(6);
        sequence2.splConceptC(7);
        sequence2.addConceptC(1);
        sequence2.splConceptC(2);
        sequence2.addPropertyC(0, 6);
        sequence2.splPropertyC(0, 7);

        Pattern sequence3 = new Pattern();
        sequence3.addConceptC(3);
        sequence3.splConceptC(6);
        sequence3.splConceptC(7);
        sequence3.addConceptC(1);
        sequence3.splConceptC(2);
        sequence3.addPropertyC(0, 6);
        sequence3.splPropertyC(0, 8);

        someCandidates.add(sequence1);
        someCandidates.add(sequence2);
        someCandidates.add(sequence3);

        return someCandidates;
    }

    /**
     * Patterns are compared by local name, so they hold only if the test ontology uses these
     * names. Property positions index the concepts in order of appending, from 0. Only patterns
     * with a property, since Translator.toRawPatterns skips the others.
     */
    private static Set<RawPattern> getSomeExpectedRawPatterns()
    {
        RawPattern pattern3 = new RawPattern();
        pattern3.appendConceptLocalName("LuxuryHotel");
        pattern3.appendConceptLocalName("Country");
        pattern3.appendConceptLocalName("Capital");
        pattern3.appendConceptLocalName("Museums");
        pattern3.appendConceptLocalName("LuxuryHotel");

        // Worked positions: 0 to 2 joins the first LuxuryHotel to Capital, 2 to 3 joins Capital to
        // Museums, and 2 to 4 joins Capital to the second LuxuryHotel.
        pattern3.addPropertyLocalName(0, 2, "isLuxuryHotelOf");
        pattern3.addPropertyLocalName(2, 3, "hasMuseums");
        pattern3.addPropertyLocalName(2, 4, "hasLuxuryHotel");

        Set<RawPattern> expected = new HashSet<RawPattern>();
        expected.add(pattern3);

        return expected;
    }
}
