/*
 * Tests whether a user sequence contains a pattern. trouver_images_potentielles lists, for each
 * pattern concept, the sequence positions whose concept equals or descends from it in the
 * ontology. match then backtracks to pick one position per pattern concept, in strictly increasing
 * order, and relations_correspondent checks the pattern's relations between the picked positions.
 * Matching is an inner, non-static class, so creating it needs an AlgoPatternMatching instance.
 */
package quasabex;

import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;
import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/***** Pour fin de tests  *****/

public class AlgoPatternMatching {

	public static void main(String[] args) {
	}
	
	public class Matching {
		public OntoRepresentation ontologie = null;
		
		public Matching(OntoRepresentation ontologie) {
			this.ontologie = ontologie;
		}
		
		public boolean match(UserSequence sequence, Pattern motif)	{
			
				if ( sequence.nbConcepts() < motif.nbConcepts() )
					return false;
				
				int[][] images = trouver_images_potentielles(sequence, motif);
				
				if (images != null)	{
					// curr_pos[k] indexes row k of images, and every entry starts at 0, the first
					// candidate.
					int[] curr_pos = new int[images.length];
					int i = 0;
					
					while (i<motif.nbConcepts())	{
						if (images[i][curr_pos[i]] != -1) {
							// The next candidate is tried when the current image does not lie
							// after the image chosen for the previous pattern concept, since images
							// must keep strictly increasing sequence order.
							if (i-1 != -1 && images[i][curr_pos[i]] <= images[i-1][curr_pos[i-1]])	{
								curr_pos[i]++;
							} else if (relations_correspondent(sequence, motif, i, images, images[i][curr_pos[i]], curr_pos))
								i++;
							else
								curr_pos[i]++;
						} else {
							if (i == 0) 
								return false;
							else	{
								// Backtrack: concept i restarts from its first candidate and the
								// previous concept moves to its next one. Example with rows
								// [0,2,-1,-1] and [0,-1,-1,-1]: image 0 is not after 0, then -1 is
								// hit, so row 0 moves to 2. Image 0 is not after 2, so row 0 moves
								// to -1 at i 0, giving false.
								curr_pos[i] = 0;
								i--;
								curr_pos[i]++;
							}
						}
					}
					// Every pattern concept holds an image.
					return true;	
				}
				return false;	
		}
		
	
		
		/**
		 * Row k lists, in sequence order, the indexes whose concept equals or descends from
		 * pattern concept k, padded with -1. For example, matches at 0 and 2 in a 3-concept
		 * sequence give [0,2,-1,-1]. Returns null at the first pattern concept with no image.
		 */
		public int[][] trouver_images_potentielles(UserSequence sequence, Pattern motif)	{
		
		// One cell more than the sequence length, so every row ends with -1.
		int[][] images = new int[motif.nbConcepts()][sequence.nbConcepts() + 1];
		int nbr_concept_found;
		int curr=0;
		
		for (Integer concept_motif : motif.getConcepts())	{
			nbr_concept_found = 0;
			Arrays.fill(images[curr], -1);
			int index = -1;
			for (Integer concept_sequence : sequence.getConcepts()) {
				index++;
				if ( ontologie.isConceptEqualOrDescendant(concept_motif, concept_sequence) ) {
					images[curr][nbr_concept_found] = index;
					nbr_concept_found++;
				}
			}
			
			if (nbr_concept_found > 0 )
				curr++;
			else
				return null;
		}
		
		return images;
		
	} // end FindPotentialImage
	
	
		
		
		public boolean relations_correspondent(UserSequence sequence, Pattern motif, int i, int[][] images, int pos, int[] curr_pos) {
		
		ArrayList<Integer> propertiesByConceptPositions_motif,propertiesByConceptPositions_sequence;
		HashMap<Pair<Integer, Integer>, ArrayList<Integer>> properties = motif.getProperties();
		int nbr_relations_found;
		
		
		
		for (Pair<Integer, Integer> positions : properties.keySet())	{
			
			int first = positions.getFirst(), second = positions.getSecond(); 
			// Only pairs whose larger position is i are checked, so each relation is tested once,
			// when its later concept is placed. Both images are read through curr_pos.
			if (Math.max(first, second) != i) continue;
			propertiesByConceptPositions_sequence = sequence.getPropertiesByConceptPositions(images[first][curr_pos[first]], images[second][curr_pos[second]]);
			if (propertiesByConceptPositions_sequence == null) return false;
			
			propertiesByConceptPositions_motif = motif.getPropertiesByConceptPositions(first, positions.getSecond());
			// If the pattern has more relations for this pair than the sequence, the check fails
			// at once. Otherwise each pattern relation must find an equal or descendant relation
			// in the sequence's list.
			if ( propertiesByConceptPositions_motif.size() > propertiesByConceptPositions_sequence.size() ) return false;
	
			nbr_relations_found	= 0;
			
			
			for (Iterator<Integer> relationIterator = propertiesByConceptPositions_motif.iterator(); relationIterator.hasNext(); )	{
				Integer relation_motif = relationIterator.next();
				for (Integer relation_sequence : propertiesByConceptPositions_sequence) {
					if ( ontologie.isPropertyEqualOrDescendant(relation_motif, relation_sequence) )	{
						nbr_relations_found++;
						break; /* pcq il peut pas avoir 2 relations identiques */
					}
				}
			}
			
			if (nbr_relations_found != propertiesByConceptPositions_motif.size()) return false; 
			
		}
		
		return true;
		
	}
	
	
	} // end class Matching
	
	
	
	/* Optimization Matching*/
	class MatcherOpti {
	}

}
