package vrts.nbu.admin.utils;

import java.util.Date;
import java.util.StringTokenizer;

import vrts.LocalizedConstants;
import vrts.common.utilities.CollatableString;

/**
 * One copy of a catalog image, read from a line of the preview that the catalog commands give:
 * backup id, backup time (seconds since 1970), policy, schedule, media server ("-" for the
 * server searched), media id, copy number and primary copy (Y or N), separated by blanks.
 * A line that does not form an image is not valid.
 */
public class ImageInfo
{
    private boolean valid_ = false;
    private CollatableString imageID_;
    private Date date_;
    private CollatableString className_;
    private CollatableString schedule_;
    private CollatableString mediaServer_;
    private CollatableString mediaID_;
    private CollatableString copyNo_;
    private CollatableString primary_;

    public ImageInfo(String line, String server)
    {
        StringTokenizer st = new StringTokenizer(line);
        if (st.countTokens() != 8)
            return;
        try {
            imageID_ = new CollatableString(st.nextToken());
            date_ = new Date(Long.parseLong(st.nextToken()) * 1000);
            className_ = new CollatableString(st.nextToken());
            schedule_ = new CollatableString(st.nextToken());
            String mediaServer = st.nextToken();
            mediaServer_ = new CollatableString(mediaServer.equals("-") ? server : mediaServer);
            mediaID_ = new CollatableString(st.nextToken());
            String copy = st.nextToken();
            if (Integer.parseInt(copy) < 1)
                return;
            copyNo_ = new CollatableString(copy);
            String primary = st.nextToken();
            if (!primary.equals("Y") && !primary.equals("N"))
                return;
            primary_ = new CollatableString(primary.equals("Y") ? LocalizedConstants.LB_Yes : LocalizedConstants.LB_No);
            valid_ = true;
        }
        catch (NumberFormatException e) {
        }
    }

    public boolean isValid()
    {
        return valid_;
    }

    public CollatableString getImageID()
    {
        return imageID_;
    }

    public Date getDate()
    {
        return date_;
    }

    public CollatableString getClassName()
    {
        return className_;
    }

    public CollatableString getSchedule()
    {
        return schedule_;
    }

    public CollatableString getMediaServer()
    {
        return mediaServer_;
    }

    public CollatableString getMediaID()
    {
        return mediaID_;
    }

    public CollatableString getCopyNo()
    {
        return copyNo_;
    }

    public CollatableString getPrimary()
    {
        return primary_;
    }
}
