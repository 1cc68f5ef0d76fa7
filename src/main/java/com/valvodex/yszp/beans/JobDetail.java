/*
 * Wraps a response as status and msg strings plus a data object. That object holds one Position, a
 * list of similar Positions, two string flags and an Integer status. All values pass through plain
 * accessors.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;
import java.util.List;

public class JobDetail implements Serializable
{
    String status;
    String msg;
    JobDetailInner data;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public JobDetailInner getData()
    {
        return data;
    }

    public void setData(JobDetailInner data)
    {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing JobDetail and is created
     * with outer.new JobDetailInner(). Serializing it also serializes that outer object.
     */
    public class JobDetailInner implements Serializable
    {
        Position datalist;
        /**
         * Stays null until set, and the getter returns the exact list reference that was stored.
         */
        List<Position> similarity;
        String iscollect;
        String ismailing;
        /**
         * An Integer, unlike the String positionstatus in Position, so it can be null. Unboxing a
         * null to int throws NullPointerException.
         */
        Integer positionstatus;
        public Integer getPositionstatus() {
            return positionstatus;
        }

        public void setPositionstatus(Integer positionstatus) {
            this.positionstatus = positionstatus;
        }
        
        public Position getDatalist()
        {
            return datalist;
        }

        public void setDatalist(Position datalist)
        {
            this.datalist = datalist;
        }

        public List<Position> getSimilarity()
        {
            return similarity;
        }

        public void setSimilarity(List<Position> similarity)
        {
            this.similarity = similarity;
        }

        public String getIscollect()
        {
            return iscollect;
        }

        public void setIscollect(String iscollect)
        {
            this.iscollect = iscollect;
        }

        public String getIsmailing()
        {
            return ismailing;
        }

        public void setIsmailing(String ismailing)
        {
            this.ismailing = ismailing;
        }

    }
}
