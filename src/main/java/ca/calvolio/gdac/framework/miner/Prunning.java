/*
 * Declares a public class that has no fields or methods.
 */
package ca.calvolio.gdac.framework.miner;

public class Prunning
{
}
