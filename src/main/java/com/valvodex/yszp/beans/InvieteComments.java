/*
 * Holds one evaluation record through getters and setters only: invite user name, logo, job and
 * time, five float scores, string fields for position, ratings text, date, average and user
 * details, and a feel description. No method computes or validates anything. total_class and
 * average are stored independently of the individual scores and of each other.
 */
package com.valvodex.yszp.beans;

public class InvieteComments {
  private String inviteUserName;

  private String inviteUserLogo;

  private String intviteUserJob;

  private String intviteUserTime;

  /**
   * The five float scores default to 0.0 until set, and this class enforces no range on them.
   */
  private float invite_usergiveclass;

  private float invite_prefarece;

  private float invite_feel;

  private float work_envirment;
  
  private float total_class;
  

  /**
   * From here on the fields are package-private, while the ones above are private. The string
   * ratings below are never converted to or from the float scores.
   */
  String position_status;
  
  String position_name;
  
  String performance;
  String feel;
  String environment;
  String evaluate;
  String datatime;
  String average;
  
  String user_images;
  
  String user_name;
  
  String user_sex;
  
  String user_images_src;
  
  public String getUser_images_src()
  {
      return user_images_src;
  }

  public void setUser_images_src( String user_images_src )
  {
      this.user_images_src = user_images_src;
  }

  public String getUser_sex()
  {
      return user_sex;
  }

  public void setUser_sex( String user_sex )
  {
      this.user_sex = user_sex;
  }

  public String getUser_name()
  {
      return user_name;
  }

  public void setUser_name( String user_name )
  {
      this.user_name = user_name;
  }

  public String getUser_images()
  {
      return user_images;
  }

  public void setUser_images( String user_images )
  {
      this.user_images = user_images;
  }

  public String getPosition_name()
  {
      return position_name;
  }

  public void setPosition_name( String position_name )
  {
      this.position_name = position_name;
  }

  public String getPosition_status()
  {
      return position_status;
  }

  public void setPosition_status( String position_status )
  {
      this.position_status = position_status;
  }

  public String getPerformance()
  {
      return performance;
  }

  public void setPerformance( String performance )
  {
      this.performance = performance;
  }

  public String getFeel()
  {
      return feel;
  }

  public void setFeel( String feel )
  {
      this.feel = feel;
  }

  public String getEnvironment()
  {
      return environment;
  }

  public void setEnvironment( String environment )
  {
      this.environment = environment;
  }

  public String getEvaluate()
  {
      return evaluate;
  }

  public void setEvaluate( String evaluate )
  {
      this.evaluate = evaluate;
  }

  public String getDatatime()
  {
      return datatime;
  }

  public void setDatatime( String datatime )
  {
      this.datatime = datatime;
  }

  public String getAverage()
  {
      return average;
  }

  public void setAverage( String average )
  {
      this.average = average;
  }

  public float getTotal_class()
  {
    return total_class;
  }

  /**
   * This is the float overload; an int overload of the same name follows. Java picks between them
   * at compile time by argument type, so setTotal_class(4) uses the int version and
   * setTotal_class(4.5f) uses this one.
   */
  public void setTotal_class( float total_class )
  {
    this.total_class = total_class;
  }

  public float getInvite_usergiveclass()
  {
    return invite_usergiveclass;
  }

  public void setInvite_usergiveclass( float invite_usergiveclass )
  {
    this.invite_usergiveclass = invite_usergiveclass;
  }

  /**
   * Widens the int to float on assignment, so values above 16,777,216 in magnitude may round; for
   * example, 16,777,217 is stored as 16,777,216.
   */
  public void setTotal_class( int total_class )
  {
    this.total_class = total_class;
  }

  public float getInvite_prefarece()
  {
      return invite_prefarece;
  }

  public void setInvite_prefarece( float invite_prefarece )
  {
      this.invite_prefarece = invite_prefarece;
  }

  public float getInvite_feel()
  {
      return invite_feel;
  }

  public void setInvite_feel( float invite_feel )
  {
      this.invite_feel = invite_feel;
  }

  public float getWork_envirment()
  {
      return work_envirment;
  }

  public void setWork_envirment( float work_envirment )
  {
      this.work_envirment = work_envirment;
  }

  public String getInviteUserName()
  {
      return inviteUserName;
  }

  public void setInviteUserName( String inviteUserName )
  {
      this.inviteUserName = inviteUserName;
  }

  public String getInviteUserLogo()
  {
      return inviteUserLogo;
  }

  public void setInviteUserLogo( String inviteUserLogo )
  {
      this.inviteUserLogo = inviteUserLogo;
  }

  public String getIntviteUserJob()
  {
      return intviteUserJob;
  }

  public void setIntviteUserJob( String intviteUserJob )
  {
      this.intviteUserJob = intviteUserJob;
  }

  public String getIntviteUserTime()
  {
      return intviteUserTime;
  }

  public void setIntviteUserTime( String intviteUserTime )
  {
      this.intviteUserTime = intviteUserTime;
  }

  /**
   * Same int-to-float widening as setTotal_class(int), with the same rounding above 16,777,216.
   * Float arguments go to the float overload above instead.
   */
  public void setInvite_usergiveclass( int invite_usergiveclass )
  {
    this.invite_usergiveclass = invite_usergiveclass;
  }

  /**
   * Declared after the other fields and, like every string field here, stays null until its setter
   * runs.
   */
  private String invite_feel_descript;

  public String getInvite_feel_descript()
  {
      return invite_feel_descript;
  }

  public void setInvite_feel_descript( String invite_feel_descript )
  {
      this.invite_feel_descript = invite_feel_descript;
  }
}
