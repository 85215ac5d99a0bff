package ca.calvolio.gdac.framework.miner;

import ca.calvolio.gdac.framework.sequence.Operation;
import ca.calvolio.gdac.framework.typedef.Pair;

import java.util.ArrayList;
import java.util.HashSet;

import ontopatternmatching.Motif;
import ontopatternmatching.Sequence;
import ontopatternmatching.SequenceMatcher;

import quasabex2.Concept;
import quasabex2.OntoRepresentation;
import quasabex2.Relation;
import quasabex2.Triplet;

/**
 * Mines, depth first from the empty motif, the motifs that a share of the sequences hold.
 */
public abstract class Miner
{
	/**
	 * SequenceMatcher has no fields, so one instance serves every call.
	 */
	private static final SequenceMatcher sequenceMatcher = new SequenceMatcher();

	/**
	 * Each frequent motif gives its candidates by the four operations (AC, SC, AP, SP); a candidate
	 * held by a share of the sequences of at least minSup is returned and extended in turn.
	 *
	 * @return the frequent motifs, each once, in the order they were found
	 */
	public static ArrayList<Motif> findFrequentPatternsDF(ArrayList<Sequence> sequences, double minSup, OntoRepresentation ontology)
	{
		ArrayList<Motif> frequentPatterns = new ArrayList<Motif>();
		extend(new Motif(), sequences, minSup, ontology, frequentPatterns, new HashSet<Motif>(), new HashSet<Object>());
		return frequentPatterns;
	}

	/**
	 * visited spans the whole search, so each candidate is tested for frequency at most once.
	 */
	private static void extend(Motif motif, ArrayList<Sequence> sequences, double minSup, OntoRepresentation ontology,
			ArrayList<Motif> frequentPatterns, HashSet<Motif> visited, HashSet<Object> found)
	{
		for (Motif candidate : generateCandidates(motif, ontology)) {
			// A motif met again by another chain of operations is neither counted nor extended twice
			if (visited.add(candidate) && isFrequent(candidate, sequences, minSup, ontology)) {
				// Motifs with the same concepts and properties are listed once, whatever operation
				// produced them, but each is still extended.
				if (found.add(new Pair<Object, Object>(candidate.getConcepts(), candidate.getProperties())))
					frequentPatterns.add(candidate);
				extend(candidate, sequences, minSup, ontology, frequentPatterns, visited, found);
			}
		}
	}

	private static boolean isFrequent(Motif motif, ArrayList<Sequence> sequences, double minSup, OntoRepresentation ontology)
	{
		int matched = 0;
		for (Sequence sequence : sequences)
			if (sequenceMatcher.match(motif, sequence, ontology))
				matched++;
		// E.g. minSup 0.7 over 10 sequences needs 7 matches. With no sequences, 0 >= 0 and every
		// candidate passes.
		return matched >= minSup * sequences.size();
	}

	/**
	 * Candidates come in the order SC, SP, AP, AC. Added properties always end at the last
	 * concept. AP and AC are offered after any operation.
	 */
	static ArrayList<Motif> generateCandidates(Motif motif, OntoRepresentation ontology)
	{
		ArrayList<Motif> candidates = new ArrayList<Motif>();
		Operation last = motif.getLastOperation();
		// SC: the last concept, just added or specialised, by each of its children
		if (last == Operation.AC || last == Operation.SC)
			for (Concept child : ontology.getConceptChildren(motif.getLastConcept())) {
				Motif candidate = new Motif(motif);
				candidate.splConceptC(child.index);
				candidates.add(candidate);
			}
		// SP: the last property, just added or specialised, by each child linking the same concepts
		if (last == Operation.AP || last == Operation.SP) {
			// The specialised property keeps its source, and its target is always the last
			// concept.
			int source = motif.getSubjectPositionInf();
			ArrayList<Relation> children = ontology.getPropertyChildren(motif.getLastAppliedProperty());
			for (Relation child : PropertiesRuler.spcFilterPropertiesByConcepts(motif, children, ontology))
				if (!motif.propertyAlreadyApplied(source, motif.nbConcepts() - 1, child.index)) {
					Motif candidate = new Motif(motif);
					candidate.splPropertyC(source, child.index);
					candidates.add(candidate);
				}
		}
		// AP: a root property from an earlier concept to the last one
		int target = motif.nbConcepts() - 1;
		// codomain is null only when target < 1, and then the loop below does not run.
		Concept codomain = target < 1 ? null : ontology.getConcept(motif.getLastConcept());
		for (int source = 0; source < target; source++) {
			Concept domain = ontology.getConcept(motif.getConcepts().get(source));
			for (Triplet triplet : ontology.getRootProperties(domain, codomain))
				if (!motif.propertyAlreadyApplied(source, target, triplet.relation.index)) {
					Motif candidate = new Motif(motif);
					candidate.addPropertyC(source, triplet.relation.index);
					candidates.add(candidate);
				}
		}
		// AC: each root concept
		for (Concept root : ontology.getRootConcepts()) {
			Motif candidate = new Motif(motif);
			candidate.addConceptC(root.index);
			candidates.add(candidate);
		}
		return candidates;
	}
}
