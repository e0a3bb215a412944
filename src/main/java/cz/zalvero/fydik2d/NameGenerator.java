package cz.zalvero.fydik2d;

import cz.zalvero.util.NumberUtilities;

import java.io.File;

class NameGenerator {

  /**
   * Generates a new filename, that is availible - the method gets the name from the args,
   * and checks if this name is not allready used, if so, then tries the next one, and so on.
   * @param filename the name
   * @return the availible filename
   */
  public static String findAvailableNextFileName(String filename)
  {
    // Keeps incrementing until a name with no existing file is found. A name that is already free
    // is returned unchanged.
    while(new File(filename).exists())
    {
      filename=nextFileName(filename);
    }
    return filename;
  }

  /**
   * Returns the string representing the next index of ID.
   * For example:
   * 9 generates 10
   * A8 generates A9
   * mpoint11 generates mpoint12
   * mass_point generates mass_point1
   * etc
   * @param name - bare string representing actual ID
   * @return next ID index in same format as given
   */
  public static String nextName(String name)
  {
    int i;
    String beg;
    String end="";
    boolean changeapplied=false;
    char ch;
    // Walks from the end. Trailing 9s become 0 and carry left, the first other digit is
    // incremented, and a non-digit gets "1" placed after it. For example, "a19" gives "a20", "99"
    // gives "100", "a9" gives "a10" and "" gives "1".
    for(i=name.length()-1;i>=0 && !changeapplied;i--)
    {
      ch=name.charAt(i);
      if(NumberUtilities.isCipher(ch))
      {
        if(ch=='9' && i==0)
        {
          end="10"+end;
          changeapplied=true;
          i--;
        }
        else if(ch=='9')
        {
          end="0"+end;
        }
        else
        {
          //ch just increment
          end=(char)(ch+1)+end;
          changeapplied=true;
          // With the loop's own decrement, i ends two before the replaced digit, so substring(0,
          // i+2) stops just before that digit. After a non-digit, i ends one before it, so that
          // character is kept.
          i--;
        }
      }
      else
      {
        //ch doesn't needs to be changed
        end="1"+end;
        changeapplied=true;
      }
    }
    if(name.length()>0)
    {
      beg=name.substring(0,i+2);
    }
    else
    {
      beg="1";
    }
    return beg+end;
  }

  /**
   * Same as nextName(String name), but works for file names - i.e. non-digit characters are kept
   * and the search for a digit to increment goes on, so that a trailing file type stays unchanged
   * @param name the file name
   * @return the next file name
   */
  public static String nextFileName(String name)
  {
    int i;
    String beg;
    String end="";
    boolean changeapplied=false;
    char ch;
    // Non-digits are copied into end and the walk goes on, so a trailing file type survives. For
    // example, "run1.txt" gives "run2.txt", "img9.png" gives "img10.png" and "9.txt" gives
    // "10.txt". A name without digits gets "1" in front.
    for(i=name.length()-1;i>=0 && !changeapplied;i--)
    {
      ch=name.charAt(i);
      if(NumberUtilities.isCipher(ch))
      {
        if(ch=='9' && i==0)
        {
          end="10"+end;
          changeapplied=true;
          i--;
        }
        else if(ch=='9')
        {
          end="0"+end;
        }
        else
        {
          //ch just increment
          end=(char)(ch+1)+end;
          changeapplied=true;
          i--;
        }
      }
      else if(end.length()>0 && end.charAt(0)=='0')
      { //the carry of trailing 9s stops here: "1" goes after the non-digit
        end="1"+end;
        changeapplied=true;
      }
      else
      { //non-digit character is kept and looping goes on
        end=ch+end;
      }
    }
    if(changeapplied)
    {
      beg=name.substring(0,i+2);
    }
    else
    {
      beg="1";
    }
    return beg+end;
  }

}
