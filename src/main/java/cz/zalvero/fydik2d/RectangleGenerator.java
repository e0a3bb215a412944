package cz.zalvero.fydik2d;

class RectangleGenerator
    extends MacroGenerator {

  /**
   * Builds a triangular lattice: odd rows are shifted by half a segment and padded with edge
   * points, and every spring gets its own spring function; the model is then reset and shown.
   */
  public static void generate(Model model, double rX, double rY,
                              double sX, double sY, int nX, int nY, double mrX,
                              double mrY) {

    //generate mass points on rectangular area
    MassPoint[] massPoints = new MassPoint[ (nX + 2) * (nY + 1)];
    createMP(model, rX, rY, sX, sY, nX, nY, //rectangular area
             mrX, mrY, massPoints); //mass points randomization

    //add mass points to model
    saveMP(model, massPoints);

    //calculate correct number of qsf and ts
    int mts = ( (nX + 1) * (nY + 1)) + ( (nX + 1) * 2 * nY);

    //generate ts on rectangular area
    QuasibrittleSpringFunction[] quasibrittleSpringFunctions = new QuasibrittleSpringFunction[mts];
    TranslationalSpring[] translationalSprings = new TranslationalSpring[mts];
    createTS(model, nX, nY, massPoints, quasibrittleSpringFunctions,
             translationalSprings); //rectangular area

    //add qsf and ts to model
    saveQSF(model, quasibrittleSpringFunctions);
    saveTS(model, translationalSprings);
    model.finishAdding();

    //set initial state
    model.setInitialState();
    //show initial state of simulation
    model.showSimulationState();
  }

  /**
   * Creates translational springs (ts) on rectangular area.
   * @param model Model to work with.
   * @param nX Number of segments in x-dimension.
   * @param nY Number of segments in y-dimension.
   * @param massPoints MassPoint[] array of mass points.
   * @param quasibrittleSpringFunctions QuasibrittleSpringFunction[] array of qsf.
   * @param translationalSprings TranslationalSpring[] array of ts.
   */
  public static void createTS(Model model, int nX, int nY,
                              MassPoint[] massPoints,
                              QuasibrittleSpringFunction[] quasibrittleSpringFunctions,
                              TranslationalSpring[] translationalSprings) {
    int iTS = 0, iMP = 0, even = 0;
    //horizontal ts
    for (int i = 0; i < nY + 1; i++) {
      // Rows with even = 0 hold nX + 1 points and get nX springs; odd rows hold nX + 2 points and
      // get nX + 1.
      for (int j = 0; j < nX + even; j++) {
        // A new function per spring is needed because the function holds the spring's displacement
        // state, which a shared instance would mix.
        quasibrittleSpringFunctions[iTS] = new QuasibrittleSpringFunction(
            model);
        translationalSprings[iTS] = new TranslationalSpring(model,
            quasibrittleSpringFunctions[iTS],
            massPoints[iMP], massPoints[iMP + 1]);
        iMP++;
        iTS++;
      }
      even = 1 - even;
      // Skips the row's last point so iMP starts the next row.
      iMP = iMP + 1;
    }
    //diagonal ts
    iMP = 0;
    int even2 = 0;
    for (int i = 0; i < nY; i++) {
      // For nX = 2, even row 0..2 and odd row 3..6: point 0 links to 3 and 4, and odd point 4
      // links to 7 and 8.
      for (int j = 0; j < nX + 1 + even2; j++) {
        //left-up spring
        if (even2 == 0 || (j > 0)) {
          quasibrittleSpringFunctions[iTS] = new QuasibrittleSpringFunction(
              model);
          translationalSprings[iTS] = new TranslationalSpring(model,
              quasibrittleSpringFunctions[iTS],
              massPoints[iMP], massPoints[iMP + 1 + nX]);
          iTS++;
        }
        //right-up spring
        if (even2 == 0 || (j < nX + 1 + even2 - 1)) {
          quasibrittleSpringFunctions[iTS] = new QuasibrittleSpringFunction(
              model);
          translationalSprings[iTS] = new TranslationalSpring(model,
              quasibrittleSpringFunctions[iTS],
              massPoints[iMP], massPoints[iMP + 1 + nX + 1]);
          iTS++;
        }
        // Odd rows visit all their points here, so no extra skip is needed.
        iMP++;
      }
      even2 = 1 - even2;
    }
  }

  /**
   * Creates MP on rectangular area.
   * @param model Model to work with.
   * @param rX Rectangle x-coordinate.
   * @param rY Ractangle y-coordinate.
   * @param sX Rectangle x-size.
   * @param sY Rectangle y-size.
   * @param nX Number of segments in x-dimension.
   * @param nY Number of segments in y-dimension.
   * @param mrX Maximal relative value of x-randomization (0.0-1.0).
   * @param mrY Maximal relative value of y-randomization (0.0-1.0).
   * @param massPoints Mass point array.
   */
  public static void createMP(Model model, double rX, double rY, double sX,
                              double sY, int nX, int nY, double mrX, double mrY,
                              MassPoint[] massPoints) {
    // nX and nY must be positive.
    double dX = sX / nX;
    double dY = sY / nY;
    double x, y;
    int even = 0, iMP = 0;

    //mass points
    for (int i = 0; i < nY + 1; i++) {
      y = rY + i * dY;
      // Edge points at rX and rX + sX keep both sides of odd rows straight.
      if (even == 1) {
        massPoints[iMP++] = new MassPoint(model,
                                          randomize(rX, dX * mrX),
                                          randomize(y, dY * mrY));
      }
      for (int j = 0; j < nX + 1 - even; j++) {
        massPoints[iMP++] = new MassPoint(model,
                                          randomize(rX + (0.5 * even + j) * dX,
                                                    dX * mrX),
                                          randomize(y, dY * mrY));
      }
      if (even == 1) {
        massPoints[iMP++] = new MassPoint(model,
                                          randomize( (rX + sX), dX * mrX),
                                          randomize(y, dY * mrY));
      }
      even = 1 - even;
    }

  }

}
