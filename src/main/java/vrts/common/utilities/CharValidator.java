package vrts.common.utilities;

/**
 * Names the characters that a CommonTextField allows.
 */
public class CharValidator
{
    private String allowed_;

    public CharValidator(String allowedChars)
    {
        allowed_ = allowedChars;
    }

    public boolean isValid(char c)
    {
        return allowed_.indexOf(c) >= 0;
    }
}
