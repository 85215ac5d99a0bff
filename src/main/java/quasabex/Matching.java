package quasabex;

import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;
import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class Matching {
	public OntoRepresentation ontologie = null;

	public Matching(OntoRepresentation ontologie) {
		this.ontologie = ontologie;
	}

	public boolean match(UserSequence sequence, Pattern motif) {
		if (sequence.nbConcepts() < motif.nbConcepts())
			return false;

		// Each row lists, in sequence order, the sequence positions that can stand for that
		// pattern concept.
		int[][] images = trouver_images_potentielles(sequence, motif); // Contient, au départ, l'ensemble des images possibles pour tous les concepts du motif

		if (images != null) {
			// All entries start at zero, the first candidate image of each pattern concept.
			int[] curr_pos = new int[images.length]; // contient, au départ, l'indice de la première image possible pour tous les concepts du motif
			int i = 0;

			// Recherche avec retour arrière d'une suite strictement croissante d'images
			while (i < motif.nbConcepts()) { // On parcourt tous les concepts du motif.
				if (images[i][curr_pos[i]] != -1) { // On vérifie si l'image courante n'est pas nulle (si oui : plus de candidate pour ce concept)
					int temp = i - 1;
					// Images must stay in strictly increasing sequence order, and the relations
					// towards the concepts already placed must hold; otherwise the next candidate
					// is tried.
					if ((temp == -1 || images[i][curr_pos[i]] > images[temp][curr_pos[temp]])
							&& relations_correspondent(sequence, motif, i, images, images[i][curr_pos[i]], curr_pos))
						i++; // On passe au prochain concept du motif.
					else
						curr_pos[i]++; // On va à la prochaine image candidate possible pour le concept courant
				} else {
					// With no candidate left for the first pattern concept, no backtracking is
					// possible.
					if (i == 0) {
						return false; // On est au premier concept et aucune image pertinente n'est possible : aucun appariement ne peut être trouvé.
					} else { // On fixe l'image courante du concept courant au début et on remonte au concept précédant, à sa prochaine image.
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
	 * Cette méthode retourne l'ensemble des images possibles dans la séquence
	 * pour tous les concepts du motif
	 * 
	 * @param sequence
	 *            : une séquence utilisateur
	 * @param motif
	 *            : le patron (motif)
	 * @return : pour chaque concept du motif, les indices de ses images
	 *         possibles dans la séquence, ou null si un concept du motif n'a
	 *         aucune image
	 */
	public int[][] trouver_images_potentielles(UserSequence sequence, Pattern motif) {

		/*
		 * Trouve les images et les ajoute au calcul. Et s'il trouve une image
		 * pour tous les pattern alors il y a matching Si pas d'images alors pas
		 * de matching
		 */ // int[nbr_conceptMotif][nbr_conceptSequence]
		int[][] images = new int[motif.nbConcepts()][sequence.nbConcepts() + 1]; // une case de plus : chaque ligne finit par -1
		int nbr_concept_found;
		int curr = 0;

		for (Integer concept_motif : motif.getConcepts()) { // On parcourt tous les "concept motif" du motif
			nbr_concept_found = 0; // On initialise à chaque nouveau "concept motif".
			Arrays.fill(images[curr], -1); // Les cases inutilisées valent -1.
			// Starting at -1 makes the first sequence concept get index 0 after the increment.
			int index = -1; // index initialisé à -1 pour garder le même index du premier "concept séquence"
			for (Integer concept_sequence : sequence.getConcepts()) { // On parcourt tous les "concept séquence" de la séquence
				index++; // On incrémente à chaque nouveau "concept séquence".
				if (ontologie.isConceptEqualOrDescendant(concept_motif, concept_sequence)) { // On vérifie la correspondance entre le "concept motif" et le "concept séquence" dans l'ontologie
					images[curr][nbr_concept_found] = index; // On ajoute l'indice du "concept séquence" dans la case d'images réservée pour le "concept motif" courant.
					nbr_concept_found++; // On passe au prochain concept correspondant.
				}

			}

			if (nbr_concept_found > 0) { // On a trouvé au moins une image pour le "concept motif" courant.
				curr++; // On initialise la case au prochain "concept motif" du motif.
			} else
				return null;
		}

		return images;

	} // end FindPotentialImage

	public boolean relations_correspondent(UserSequence sequence, Pattern motif, int i, int[][] images, int pos, int[] curr_pos) {
		ArrayList<Integer> propertiesByConceptPositions_motif, propertiesByConceptPositions_sequence;
		HashMap<Pair<Integer, Integer>, ArrayList<Integer>> properties = motif.getProperties();
		int nbr_relations_found;

		for (Pair<Integer, Integer> positions : properties.keySet()) {
			int first = positions.getFirst(), second = positions.getSecond();
			// Only the relations between concept i (at pos, its current image) and the concepts
			// already placed are checked, between their images.
			if (Math.max(first, second) != i)
				continue;
			propertiesByConceptPositions_sequence = sequence.getPropertiesByConceptPositions(images[first][curr_pos[first]], images[second][curr_pos[second]]);
			if (propertiesByConceptPositions_sequence == null)
				return false;

			propertiesByConceptPositions_motif = motif.getPropertiesByConceptPositions(first, positions.getSecond());
			// A sequence link with fewer relations than the pattern link cannot cover all of them.
			if (propertiesByConceptPositions_motif.size() > propertiesByConceptPositions_sequence.size())
				return false;

			nbr_relations_found = 0;

			for (Iterator<Integer> relationIterator = propertiesByConceptPositions_motif.iterator(); relationIterator.hasNext();) {
				Integer relation_motif = relationIterator.next();
				for (Integer relation_sequence : propertiesByConceptPositions_sequence) {
					if (ontologie.isPropertyEqualOrDescendant(relation_motif, relation_sequence)) {
						nbr_relations_found++;
						// Each pattern relation is counted at most once, so the count can reach
						// the pattern size only if every one is covered.
						break; /* pcq il peut pas avoir 2 relations identiques */
					}
				}
			}

			if (nbr_relations_found != propertiesByConceptPositions_motif.size())
				return false;

		}

		return true;

	}

} // end class Matching
