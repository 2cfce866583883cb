package vrts.nbu.admin.utils;

import vrts.common.utilities.Util;

/**
 * Turns the search criteria into the options of the catalog commands: -policy, -cn (copy
 * number), -s and -e (first and last backup time, mm/dd/yyyy hh:mm:ss). A criterion that is
 * blank or the "all" label is left out. The options are separated by blanks, with none before
 * the first.
 */
class CommandBuilder
{
    static String buildCommand(CommandArgumentSupplier argSource, String allLabel)
    {
        StringBuffer options = new StringBuffer();
        addOption(options, "-policy", argSource.getPolicyName(), allLabel);
        addOption(options, "-cn", argSource.getCopyNumber(), allLabel);
        addOption(options, "-s", argSource.getStartDate(), allLabel);
        addOption(options, "-e", argSource.getEndDate(), allLabel);
        return options.toString();
    }

    private static void addOption(StringBuffer options, String option, String value, String allLabel)
    {
        if (Util.isBlank(value) || value.trim().equals(allLabel))
            return;
        if (options.length() > 0)
            options.append(' ');
        options.append(option).append(" \"").append(value.trim()).append('"');
    }
}
