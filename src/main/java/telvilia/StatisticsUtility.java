/*
 * Computes left-tail probabilities for the standard normal, Student t, chi squared and F
 * distributions through Apache Commons Math. Every call builds a fresh distribution from its
 * arguments and asks it for cumulativeProbability, so the methods share no state but the null
 * generator.
 */
package telvilia;

import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;
import org.apache.commons.math3.distribution.TDistribution;
import org.apache.commons.math3.random.RandomGenerator;

/**
 * Cumulative distributions: each method gives the area to the left of its value.
 */
public class StatisticsUtility {
static RandomGenerator rgNone = null;// no sampling, so no random generator is built

public static double normalDistributionCumulative(double dZ){
    // Mean 0 and standard deviation 1, so dZ = 0 gives .5.
    return new NormalDistribution(rgNone, 0., 1.).cumulativeProbability(dZ);
}
public static double studentTDistributionCumulative(double dT, int iDegreesOfFreedom){
    return new TDistribution(rgNone, iDegreesOfFreedom).cumulativeProbability(dT);
}
public static double chiSquaredDistributionCumulative(double dV, int iDegreesOfFreedom){
    // Positive infinity returns the whole area, 1, before any distribution is built.
    if(dV == Double.POSITIVE_INFINITY) return 1.;
    return new ChiSquaredDistribution(rgNone, iDegreesOfFreedom).cumulativeProbability(dV);
}
public static double fDistributionCumulative(double dF, int iDegreesOfFreedomNumerator, int iDegreesOfFreedomDenominator){
    // As with chi squared, positive infinity returns 1 without building a distribution.
    if(dF == Double.POSITIVE_INFINITY) return 1.;
    return new FDistribution(rgNone, iDegreesOfFreedomNumerator, iDegreesOfFreedomDenominator).cumulativeProbability(dF);
}
}
