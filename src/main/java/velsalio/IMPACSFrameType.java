/*
 * Frame-kind codes returned by IMPACSAPCI.GetFrameType and passed to FormFrame.
 */
package velsalio;

class IMPACSFrameType
{
   public static final int UNKNOWN_IMPACS_FRAME_TYPE=-1;

   public static final int IMPACS_I_TYPE=0;
   public static final int IMPACS_S_TYPE=1;
   public static final int IMPACS_U_TYPE=2;
}
