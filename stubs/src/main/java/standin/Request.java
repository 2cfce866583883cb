/*
 * Part of the backup-server stand-in (see StandInServer): one request, its command line split
 * into words (double quotes group a word, and two in a row within it stand for one), its input
 * lines and the stand-in's data folder.
 */
package standin;

import java.io.*;
import java.util.Vector;

public class Request
{
    private StandInServer server_;
    private String user_;
    private String[] words_;
    private String[] input_;

    Request(StandInServer server, String user, String commandLine, String[] input)
    {
        server_ = server;
        user_ = user;
        words_ = split(commandLine);
        input_ = input;
    }

    public String getUser()
    {
        return user_;
    }

    /**
     * The base name of the first word, lower case, without ".exe".
     */
    public String getCommandName()
    {
        if (words_.length == 0)
            return "";
        String w = words_[0].replace('\\', '/');
        w = w.substring(w.lastIndexOf('/') + 1).toLowerCase();
        return w.endsWith(".exe") ? w.substring(0, w.length() - 4) : w;
    }

    /**
     * The words after the command name.
     */
    public String[] getArgs()
    {
        String[] args = new String[Math.max(0, words_.length - 1)];
        System.arraycopy(words_, 1, args, 0, args.length);
        return args;
    }

    /**
     * The value after the option, or null when the option is not given.
     */
    public String getOption(String option)
    {
        for (int i = 1; i < words_.length - 1; i++)
            if (words_[i].equals(option))
                return words_[i + 1];
        return null;
    }

    public boolean hasOption(String option)
    {
        for (int i = 1; i < words_.length; i++)
            if (words_[i].equals(option))
                return true;
        return false;
    }

    public String[] getInput()
    {
        return input_;
    }

    public File getDataFile(String name)
    {
        return new File(server_.getDataDir(), name);
    }

    public String getSetting(String key, String def)
    {
        return server_.getSetting(key, def);
    }

    /**
     * The lines of a data file, without empty lines and lines that start with '#'.
     */
    public String[] readData(String name) throws IOException
    {
        Vector v = new Vector();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(getDataFile(name)), "UTF-8"));
        try {
            String line;
            while ((line = in.readLine()) != null)
                if (line.trim().length() > 0 && !line.startsWith("#"))
                    v.addElement(line);
        }
        finally {
            in.close();
        }
        String[] lines = new String[v.size()];
        v.copyInto(lines);
        return lines;
    }

    public void writeData(String name, String[] lines) throws IOException
    {
        File f = getDataFile(name);
        f.getParentFile().mkdirs();
        Writer out = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
        try {
            for (int i = 0; i < lines.length; i++)
                out.write(lines[i] + "\n");
        }
        finally {
            out.close();
        }
    }

    static String[] split(String line)
    {
        Vector v = new Vector();
        StringBuffer word = null;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"' && quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                word.append(c);
                i++;
            }
            else if (c == '"') {
                quoted = !quoted;
                if (word == null)
                    word = new StringBuffer();
            }
            else if (Character.isWhitespace(c) && !quoted) {
                if (word != null)
                    v.addElement(word.toString());
                word = null;
            }
            else {
                if (word == null)
                    word = new StringBuffer();
                word.append(c);
            }
        }
        if (word != null)
            v.addElement(word.toString());
        String[] words = new String[v.size()];
        v.copyInto(words);
        return words;
    }

    static String escape(String s)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            sb.append(c == '\\' ? "\\\\" : c == '\n' ? "\\n" : c == '\r' ? "\\r" : String.valueOf(c));
        }
        return sb.toString();
    }

    static String unescape(String line) throws IOException
    {
        if (line == null)
            throw new EOFException();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '\\' && i + 1 < line.length()) {
                char n = line.charAt(++i);
                sb.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            }
            else
                sb.append(c);
        }
        return sb.toString();
    }
}
