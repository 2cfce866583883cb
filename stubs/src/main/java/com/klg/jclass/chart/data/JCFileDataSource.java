/*
 * Replacement of the chart library (see com.klg.jclass.chart.ChartDataModel): chart data read
 * from a text file. Lines that start with '#' are comments; the rest is whitespace-separated
 * tokens, quoted ones in single quotes:
 *   ARRAY ['name'] <series> <points> ['point label' ...] <x values> {['series label'] <y values>}
 */
package com.klg.jclass.chart.data;

import java.io.*;
import java.util.Vector;

import com.klg.jclass.chart.ChartDataModel;

public class JCFileDataSource implements ChartDataModel
{
    private Vector tokens_ = new Vector();
    private int next_ = 0;
    private String[] pointLabels_;
    private String[] seriesLabels_;
    private double[][] y_;

    public JCFileDataSource(String fileName) throws IOException
    {
        BufferedReader in = new BufferedReader(new FileReader(fileName));
        try {
            String line;
            while ((line = in.readLine()) != null)
                if (!line.trim().startsWith("#"))
                    split(line);
        }
        finally {
            in.close();
        }
        if (!"ARRAY".equals(token()))
            throw new IOException(fileName + ": no ARRAY");
        if (isQuoted())
            next_++;
        int series = Integer.parseInt(token());
        int points = Integer.parseInt(token());
        pointLabels_ = new String[points];
        for (int p = 0; p < points; p++)
            pointLabels_[p] = isQuoted() ? unquote(token()) : "";
        for (int p = 0; p < points; p++)
            token();
        seriesLabels_ = new String[series];
        y_ = new double[series][points];
        for (int s = 0; s < series; s++) {
            seriesLabels_[s] = isQuoted() ? unquote(token()) : "Series " + s;
            for (int p = 0; p < points; p++)
                y_[s][p] = Double.parseDouble(token());
        }
    }

    private void split(String line)
    {
        int i = 0;
        while (i < line.length()) {
            char c = line.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            int end;
            if (c == '\'') {
                end = line.indexOf('\'', i + 1);
                end = end < 0 ? line.length() : end + 1;
            }
            else {
                end = i;
                while (end < line.length() && !Character.isWhitespace(line.charAt(end)))
                    end++;
            }
            tokens_.addElement(line.substring(i, end));
            i = end;
        }
    }

    private String token() throws IOException
    {
        if (next_ >= tokens_.size())
            throw new IOException("chart data ends early");
        return (String)tokens_.elementAt(next_++);
    }

    private boolean isQuoted()
    {
        return next_ < tokens_.size() && ((String)tokens_.elementAt(next_)).startsWith("'");
    }

    private static String unquote(String s)
    {
        return s.substring(1, s.endsWith("'") && s.length() > 1 ? s.length() - 1 : s.length());
    }

    public int getNumSeries()
    {
        return y_.length;
    }

    public int getNumPoints()
    {
        return pointLabels_.length;
    }

    public String[] getPointLabels()
    {
        return pointLabels_;
    }

    public String getSeriesLabel(int series)
    {
        return seriesLabels_[series];
    }

    public double getY(int series, int point)
    {
        return y_[series][point];
    }
}
