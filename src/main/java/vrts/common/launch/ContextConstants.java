package vrts.common.launch;

/**
 * The context ids of the console: the parts of it that a launch request can ask for.
 */
public interface ContextConstants
{
    static final int CONSOLE_CONTEXT = 0;
    static final int DEVICE_MONITOR_CONTEXT = 1;
    static final int MEDIA_MANAGEMENT_CONTEXT = 2;
    static final int ACTIVITY_MONITOR_CONTEXT = 3;
    static final int JOB_DETAILS_CONTEXT = 4;
}
