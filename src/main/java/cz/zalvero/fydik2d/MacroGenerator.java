/*
 * Static helpers for building a model: randomize perturbs a value, and each save method adds every
 * non-null array entry to the model in index order, so arrays may contain empty slots.
 */
package cz.zalvero.fydik2d;

abstract class MacroGenerator
{

  public static double randomize(double x, double dx)
  {
    // Math.random() returns a value in [0,1), so the offset lies in (-dx/2, dx/2]; for example,
    // x=10 and dx=2 give a result in (9, 11].
    return x + (0.5 - Math.random())*dx;
  }

  public static void saveMP(Model model, MassPoint[] mparray)
  {
    for (int i=0; i<mparray.length; i++)
    {
      if (mparray[i] != null) model.addMassPoint(mparray[i]);
    }
  }

  public static void saveTS(Model model, TranslationalSpring[] tsarray)
  {
    for (int i=0; i<tsarray.length; i++)
    {
      if (tsarray[i] != null) model.addTranslationalSpring(tsarray[i]);
    }
  }

  public static void saveRS(Model model, RotationalSpring[] rsarray)
  {
    for (int i=0; i<rsarray.length; i++)
    {
      if (rsarray[i] != null) model.addRotationalSpring(rsarray[i]);
    }
  }

  public static void saveSF(Model model, SpringFunction[] sfarray)
  {
    for (int i=0; i<sfarray.length; i++)
    {
      if (sfarray[i] != null) model.addSpringFunction(sfarray[i]);
    }
  }

  public static void saveQSF(Model model, QuasibrittleSpringFunction[] qsfarray)
  {
    for (int i=0; i<qsfarray.length; i++)
    {
      if (qsfarray[i] != null) model.addQuasibrittleSpringFunction(qsfarray[i]);
    }
  }

}
