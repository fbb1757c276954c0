/*
 * Loads one number per line from a text file, then computes the count, mean, population variance,
 * standard deviation, minimum and maximum once in the constructor; the getters only return those
 * stored results.
 */
import telvilia.FileAsciiRead;

import java.util.Vector;

class ReadTextData {
    
    double dPopMean = 0;
    double dPopSD, dPopVar, dPopMin = Double.MAX_VALUE, dPopMax = -Double.MAX_VALUE;
    double dVector[];
    
    ReadTextData(String strDataFileName) {
        String strLine;
        Vector values = new Vector();
        
        FileAsciiRead afr = null;
        try {
            afr = new FileAsciiRead(strDataFileName);

            // A line that Double.valueOf cannot parse throws and stops the reading, and the
            // numbers read before it are kept.
            while ((strLine = afr.readLine()) != null) {
                Double DoubleTemp = Double.valueOf(strLine);
                values.addElement(DoubleTemp);
            }

        }
        catch (Exception e) {
            System.out.println(e.toString());
        }
        finally {
            // Closed also when a line that does not parse ends the reading.
            try {
                if (afr != null) afr.close();
            }
            catch (Exception e) {
            }
        }

        double dValuesSquared = 0;
		dVector = new double[values.size()];
        for (int i=0; i<values.size(); i++) {
            Double DoubleTemp = (Double) values.elementAt(i);
            dVector[i] = DoubleTemp.doubleValue();
            dPopMean += dVector[i];
            dValuesSquared += dVector[i] * dVector[i];
            dPopMax = Math.max(dPopMax, dVector[i]);
            dPopMin = Math.min(dPopMin, dVector[i]);
        }
		// The variance is the mean of the squares minus the squared mean: 1, 2, 3 gives 14/3 - 4 =
		// 0.667 and an SD of 0.816. An empty file gives NaN, with min and max left at their
		// starting extremes.
		dPopMean /= values.size();
        dPopVar = dValuesSquared / values.size() - dPopMean*dPopMean;
        dPopSD = Math.sqrt(dPopVar);

    }
    
    /**
     * Returns the same stored array as getData, with no rescaling.
     */
    public double[] getNormalizedData() {
        return dVector;
    }                    

    public double[] getData() {
        return dVector;
    }                    

    public double getMean() {
        return dPopMean;
    }

    public double getVar() {
        return dPopVar;
    }

    public double getSD() {
        return dPopSD;
    }

    public double getMin() {
        return dPopMin;
    }

    public double getMax() {
        return dPopMax;
    }
    
    public int getNbrOfObs() {
        return dVector.length;
    }
}
