package ca.calvolio.gdac.framework.matcher;

import ca.calvolio.gdac.framework.sequence.pattern.Pattern;
import ca.calvolio.gdac.framework.sequence.usersequence.UserSequence;

import java.util.ArrayList;

import quasabex2.OntoRepresentation;

/**
 * Steps through every way to give each pattern concept one sequence position, positions strictly
 * increasing, each sequence concept equal to or a descendant of its pattern concept, in
 * increasing order of the positions.
 */
public class ConceptMatcher extends BaseMatcher
{
    /**
     * Positions of the current match, updated in place and emptied once find() returns false.
     */
    private ArrayList<Integer> match = new ArrayList<>();
    /**
     * Tells the first find() apart from later ones, which resume from the current match instead of
     * position 0.
     */
    private boolean started = false;

    public ConceptMatcher(Pattern pattern, UserSequence input, OntoRepresentation hierarchyRepresentation)
    {
        super(pattern, input, hierarchyRepresentation);
    }

    /**
     * Clears the state so the next find() starts a fresh search on the new sequence.
     */
    public void reset(UserSequence input)
    {
        this.input = input;
        match.clear();
        started = false;
    }

    /**
     * Backtracking search. An empty pattern matches once with no positions; the next call returns
     * false.
     */
    public boolean find()
    {
        ArrayList<Integer> concepts = pattern.getConcepts();
        ArrayList<Integer> sequence = input.getConcepts();
        int k = 0, from = 0;
        if (started) {
            if (match.isEmpty())
                return false;
            // Go on from the position after the last concept's current one
            k = match.size() - 1;
            // remove(int) drops the entry at index k, here the last one, and returns the position
            // it held.
            from = match.remove(k) + 1;
        }
        started = true;
        while (k < concepts.size()) {
            int position = from;
            // Leaves room for the pattern concepts still to place
            int last = sequence.size() - (concepts.size() - k);
            while (position <= last
                    && !hierarchyRepresentation.isConceptEqualOrDescendant(concepts.get(k), sequence.get(position)))
                position++;
            if (position <= last) {
                match.add(position);
                k++;
                from = position + 1;
            } else if (--k < 0) {
                return false;
            } else {
                // Backtracks: the previous concept moves past its current position.
                from = match.remove(k) + 1;
            }
        }
        return true;
    }

    public ArrayList<Integer> group()
    {
        return match;
    }

    public PropertyMatcher propertyMatcher()
    {
        // Passes the live match list, not a copy.
        return new PropertyMatcher(pattern, input, hierarchyRepresentation, match);
    }
}
