/*
 * Turns an ontology read through a JenaWrapper into an OntoRepresentation of integer-indexed
 * concepts, relations and triplets, printing progress as it goes. mineOntologyTravel builds a
 * clean hierarchy and maps it to integers. It copies the concept and relation trees through the
 * recursive converters in OldOntoToNew, then creates a triplet for each mapped property between
 * each pair of concepts and checks that the ontology reports the same set back. OldOntoToNew keeps
 * static counters and maximum indices that the converters fill and the pair loop reads, so the
 * trees must be converted before the triplet pass. main runs a mining test on a performance data
 * set and prints the patterns.
 */
package preprocessing;

import ca.calvolio.gdac.framework.jenawrapper.JenaWrapper;
import ca.calvolio.gdac.framework.jenawrapper.JenaWrapperFactoryTest;
import ca.calvolio.gdac.framework.miner.MinerIntegrationTest;
import ca.calvolio.gdac.framework.ontology.HierarchyRepresentation;
import ca.calvolio.gdac.framework.ontology.OntologyFactory;
import ca.calvolio.gdac.framework.sequence.pattern.RawPattern;

import com.hp.hpl.jena.ontology.OntResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import quasabex.Concept;
import quasabex.OntoRepresentation;
import quasabex.Relation;

public class ontologypreprocessor {

	/**
	 * Obtained once, when the class loads, and used only by main.
	 */
	private static JenaWrapper wrapperPerformance = JenaWrapperFactoryTest.getJenaWrapperPerformanceInstance();
	/**
	 * Relative path, resolved against the working directory when main runs.
	 */
	private static String path_to_xml = "resources/file-tests/sequencesTestPerformance.xml";

	public static void main(String[] args)
	{
		// Runs the miner in MinerIntegrationTest on the performance wrapper and file with a
		// minimum support of 0.7, and prints the list of patterns it returns.
		ArrayList<RawPattern> actual = MinerIntegrationTest.mineOntologyTravel(wrapperPerformance, path_to_xml, 0.7D);
		System.out.println(actual);
	}
	
	/**
	 * Builds the clean hierarchy, the integer mapping and the mapped hierarchy, copies them into a
	 * new OntoRepresentation, creates and checks every triplet, then prints the totals; the value
	 * returned is null.
	 */
	public static ArrayList<RawPattern> mineOntologyTravel(JenaWrapper jenaWrapper, String fileRawUserSequencesURI, double minSup)
	{
		HierarchyRepresentation<OntResource> cleanHierarchy;
		HierarchyRepresentation<Integer> mappedHierarchy;
		cleanHierarchy = OntologyFactory.createCleanHierarchyRepresentation(jenaWrapper);
		// The mapping is stored in a static field of MinerIntegrationTest, so that class shares it
		// and each call replaces it; it has to be set before the mapped hierarchy is built from it
		// on the next line.
		MinerIntegrationTest.mapping = OntologyFactory.createOntologyMapping(jenaWrapper, cleanHierarchy);
		mappedHierarchy = OntologyFactory.createMappedHierarchyRepresentation(cleanHierarchy, MinerIntegrationTest.mapping);
		
		System.out.println("Ontology representation updating...");
		OntoRepresentation ontology = new OntoRepresentation();
		
		// Each root concept is registered as a root, then its whole subtree is copied depth first
		// with the root as the first parent.
		Set <Integer> rootConcepts=mappedHierarchy.getRootConcepts();
		for(Iterator<Integer> it=rootConcepts.iterator();it.hasNext();)
		{
			Integer i=it.next();
			Concept cc = ontology.createConcept(i.toString(),i);
			System.out.println("##############NEW CONCEPT CREATED : "+i+"##################");
			ontology.addRootConcept(i.toString(), cc);
			OldOntoToNew.how_many_root_concepts++;
			// The largest index seen bounds the pair loop below, so roots must update it as well
			// as children.
			if(i.intValue()>OldOntoToNew.max_index_concept)OldOntoToNew.max_index_concept=i;
			// Passing the root as parent links each direct child to it.
			OldOntoToNew.convertConceptNode(i, mappedHierarchy,ontology,cc);
		}
		// Relation trees are copied the same way; roots are counted here, and only the children
		// visited in convertRelationNode update max_index_relation.
		Set <Integer> rootRelations=mappedHierarchy.getRootProperties();
		for(Iterator<Integer> it=rootRelations.iterator();it.hasNext();)
		{
			Integer i =it.next();
			Relation rr = ontology.createRelation(i.toString(),i);
			System.out.println("##############NEW RELATION CREATED:"+i+"##################");
			ontology.addRootProperty(i.toString(), rr);
			OldOntoToNew.how_many_root_relations++;
			OldOntoToNew.convertRelationNode(i, mappedHierarchy,ontology,rr);
		}
		
		
		int root_triplets=0;
		int non_root_triplets=0;
		
		
		Concept cc;
/************************************Creer les triplets:******************************************************/
		/*Verifier que les concepts existent et que l'on ne retrouve jamais (1,2,4) et pas (1,3,4) ou (1,2,14) et pas (1,2,13),(1,2,15)...$*/
		
		System.out.println("Maxes:"+OldOntoToNew.max_index_concept+"c et "+OldOntoToNew.max_index_relation+"r");
		// Any break exceed leaves both concept loops at once and skips every remaining pair, while
		// the summary after the loops still prints.
		exceed:
		for(int i=0;i<=OldOntoToNew.max_index_concept;i++)
		{
			// Indices need not be contiguous: with concepts 0, 2 and 5 the maximum is 5, indices
			// 1, 3 and 4 return null and are skipped, which leaves 3 x 3 = 9 ordered pairs, each
			// concept paired with itself included.
			Concept c=ontology.getConcept(i);
			if(c!=null)
			{
				for(int j=0;j<=OldOntoToNew.max_index_concept;j++)
				{
					cc = ontology.getConcept(j);
					if(cc!=null)
					{
						//root triplets
						Set <Integer> mappedRootProperties = mappedHierarchy.getRootProperties(i,j);
						if(mappedRootProperties!=null&&mappedRootProperties.size()>0)
						{
							System.out.println("cloning triplets for :"+i+" and "+j);
							for(Integer ii:mappedRootProperties)
							{
								System.out.println("rel:"+ii);
								Relation r = ontology.getRelation(ii);
								
								// A mapped index with no Relation gets no triplet but stays in
								// mappedRootProperties, so the size check below still counts it.
								if(r==null){System.out.println("R is null");continue;}
								ontology.createTriplet(r, c,cc);
								
								System.out.println("creating triplet:"+r.index+","+c.index+","+cc.index);
								root_triplets++;
							}
							// Reads back what the ontology now holds for the pair; a null list or
							// a different count stops the whole pass.
							ArrayList<Relation> rootProperties = ontology.getRootProperties(ontology.getConcept(i), ontology.getConcept(j));
							if(rootProperties==null){System.out.println("sizes do not match:rootProp is null");break exceed;}
							Integer size = mappedRootProperties.size();
							if(rootProperties.size() != size)
							{
								System.out.println("sizes do not match:"+rootProperties.size()+"VS"+size);
								break exceed;
							}
							else
							{
								System.out.println("checking root triplets A:");
								
								// Check A: each relation that the ontology reports for the pair
								// must be one of the mapped indices.
								for(Iterator<Relation> rootIterator=rootProperties.iterator();rootIterator.hasNext();)
								{
									Relation t=rootIterator.next();
									
									if(!mappedRootProperties.contains(t.index))
									{
										System.out.println("la relation racine "+t.index+" n'existe pas entre les deux concepts "+i+" et "+j);
										break exceed;	
									}
								}
								System.out.println("checking root triplets B:");
								// Check B, the converse: each mapped index must be among the
								// reported relations. With mapped {3, 7}, a report of [3, 7]
								// passes both checks, while [3, 9] passes the size check and fails
								// A at 9.
								for(Integer index:mappedRootProperties)
								{
									boolean found=false;
									for(Relation t:rootProperties)
									{
										if(t.index == index)
										{
											System.out.println("found:"+t.toString());
											found=true;
											break;
										}
									}
									if(!found)
									{
										System.out.println("la relation non-racine "+index+" n'existe pas entre les deux concepts "+i+" et "+j);
										break exceed;	
									}
								}
							}
						}
						System.out.println("###########################");
						// Runs whether or not the root block found anything, and repeats its
						// create-then-verify steps for non-root properties.
						Set <Integer> mappedNonRootProperties = mappedHierarchy.getNonRootProperties(i,j);
						if(mappedNonRootProperties!=null&&mappedNonRootProperties.size()>0)
						{
							System.out.println("2cloning triplets for :"+i+" and "+j);
							for(Integer ii:mappedNonRootProperties)
							{
								Relation rr = ontology.getRelation(ii);
								if(rr==null){System.out.println("RR is null");continue;}
								ontology.createTriplet(rr, c,cc);
								System.out.println("2creating triplet:"+rr.index+","+c.index+","+cc.index);
								non_root_triplets++;
							}
							ArrayList<Relation> nonRootProperties = ontology.getNonRootProperties(ontology.getConcept(i), ontology.getConcept(j));
							if(nonRootProperties==null){System.out.println("sizes do not match:rootProp2 is null");break exceed;}
							Integer size = mappedNonRootProperties.size();
							if(nonRootProperties.size() != size)
							{
								System.out.println("2sizes do not match:"+nonRootProperties.size()+"VS"+size);
								break exceed;
							}
							else
							{
								System.out.println("checking non root triplets A:");
								for(Iterator<Relation> nonRootIterator=nonRootProperties.iterator();nonRootIterator.hasNext();)
								{
									Relation t=nonRootIterator.next();
									if(!mappedNonRootProperties.contains(t.index))
									{
										System.out.println("la relation non-racine "+t.index+" n'existe pas entre les deux concepts "+i+" et "+j);
										break exceed;
									}
								}
								System.out.println("checking non root triplets B:");
								for(Integer index:mappedNonRootProperties)
								{
									boolean found=false;
									for(Relation t:nonRootProperties)
									{
										if(t.index == index)
										{
											System.out.println("found:"+t.toString());
											found=true;
											break;
										}
									}
									if(!found)
									{
										System.out.println("la relation non-racine "+index+" n'existe pas entre les deux concepts "+i+" et "+j);
										break exceed;	
									}
								}
							}
						}//end non root
					}
				}
			}
		}
		// The counters are static and nothing here resets them, so a second call adds to the
		// totals of the first.
		OldOntoToNew.resume();
		
		
		
		System.out.println("Creation de "+non_root_triplets+" non racines triplets.");
		System.out.println("Creation de "+root_triplets+" racines triplets.");
		System.out.println("###################");
		
		// Callers get null, not mined patterns.
		return null;
	}
	
	/**
	 * Static counters and maximum indices, plus the recursive converters that fill them while
	 * copying the mapped hierarchy into an OntoRepresentation.
	 */
	public static class OldOntoToNew
	{
		static int how_many_extends=0;
		static int how_many_concepts=0;
		static int how_many_root_concepts=0;
		/**
		 * Starts at -1 so that the first index, even 0, becomes the maximum.
		 */
		static int max_index_concept=-1;
		static int how_many_relations=0;
		static int how_many_relations_extends=0;
		static int how_many_root_relations=0;
		static int max_index_relation=-1;
		/**
		 * Creates each child of i, links it under c when c is given, and recurses with that child
		 * as the new parent, so the subtree below i is copied depth first. A child reachable
		 * through two parents is created and counted once for each path. When c is null, the
		 * direct children are counted as roots, though their own children are still linked under
		 * them.
		 */
		public static void convertConceptNode(Integer i,HierarchyRepresentation<Integer> mappedHierarchy,OntoRepresentation ontology,Concept c)
		{
			Set <Integer> children=mappedHierarchy.getConceptChildren(i);
			for(Iterator<Integer> it=children.iterator();it.hasNext();)
			{
				Integer ii=it.next();
				Concept cc = ontology.createConcept(ii.toString(),ii);
				System.out.println("##############NEW CONCEPT CREATED:"+ii+"##################");
				ontology.addConcept(ii.toString(), cc);
				how_many_concepts++;
				if(ii.intValue()>max_index_concept)max_index_concept=ii;
				System.out.println("##############NEW CONCEPT ADDED"+ii+"##################");
				if(c!=null)
				{
					ontology.addConceptChild(cc, c);
					System.out.println("##############NEW CONCEPT HERITED:"+ii+" extends "+i+"##################");
					how_many_extends++;
				}
				else
				{
					how_many_root_concepts++;
					System.out.println("c is null.");
				}
				
				convertConceptNode(ii, mappedHierarchy,ontology,cc);
			}
		}
		/**
		 * Same walk as convertConceptNode over property children: each child relation is created,
		 * linked under r when r is given, and then recursed into, and each visit updates the
		 * relation counters and max_index_relation.
		 */
		public static void convertRelationNode(Integer i,HierarchyRepresentation<Integer> mappedHierarchy,OntoRepresentation ontology,Relation r)
		{
			Set <Integer> children=mappedHierarchy.getPropertyChildren(i);
			for(Iterator<Integer> it=children.iterator();it.hasNext();)
			{
				Integer ii=it.next();
				Relation rr = ontology.createRelation(ii.toString(),ii);
				System.out.println("##############NEW RELATION CREATED:"+ii+"##################");
				ontology.addRelation(ii.toString(), rr);
				how_many_relations++;
				System.out.println("##############NEW CONCEPT ADDED:"+ii+"##################");
				if(ii.intValue()>max_index_relation)max_index_relation=ii;
				if(r!=null)
				{
					ontology.addPropertyChild(rr, r);
					System.out.println("##############NEW CONCEPT HERITED:"+ii+" extends "+i+"################");
					how_many_relations_extends++;
				}
				else how_many_root_relations++;
				
				convertRelationNode(ii, mappedHierarchy,ontology,rr);
			}
		}
		/**
		 * Prints the counters collected by the two converters and by the root loops in
		 * mineOntologyTravel.
		 */
		public static void resume()
		{
			System.out.println("Ontology representation updated.");
			System.out.println("On a "+how_many_root_concepts+" concepts racines.");
			System.out.println("On a "+how_many_concepts+" concepts.");
			System.out.println("On a "+how_many_extends+" extensions de concepts.");
			System.out.println("On a "+how_many_root_relations+" relations racines.");
			System.out.println("On a "+how_many_relations+" relations.");
			System.out.println("On a "+how_many_relations_extends+" extensions de relations.");
		}
	}
	
	
	
}
