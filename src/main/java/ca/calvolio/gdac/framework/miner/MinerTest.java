package ca.calvolio.gdac.framework.miner;

import junit.framework.TestCase;

import quasabex2.OntoRepresentation;

// TODO We need to write tests
public class MinerTest extends TestCase 
{
    /**
     * Not yet used by any test in this class.
     */
    private static OntoRepresentation hierarchyRepresentation = null;
}
