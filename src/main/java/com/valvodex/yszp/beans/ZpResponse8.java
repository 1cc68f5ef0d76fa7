/*
 * Holds the same status strings and optional lists as a mutable Serializable bean. Its nested Data
 * object carries many ConfigData lists, a map of city lists keyed by string and several version
 * strings. Each getter and setter stores and returns the same reference without copying or
 * checking, and every field starts null. Data is a Serializable non-static inner class, so
 * serializing a Data also writes its enclosing ZpResponse8. Every object reachable from the fields
 * must be Serializable at run time, or writing fails with NotSerializableException.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members.
 * Adding, removing or retyping a member changes that value, and bytes written before the change
 * then fail to read back with InvalidClassException.
 */
public class ZpResponse8 implements Serializable {
    private String code;
    private List<Province> provinces;
    private String APIStatus;
    private Data data;
    private String status;
    private String msg;
    /**
     * The outer token is separate from Data.token. Setting one never updates the other.
     */
    private String token;
    /**
     * Each list is serialized as whatever List implementation the setter received, so that
     * implementation and its elements must themselves be Serializable.
     */
    private List<JobBean> jobBeans;
    private List<JobBeanSaved> jobBeanSaveds;
    private List<JobBeanSeeMe> jobBeanSeeMes;
    private List<CollegedataOut> collegedataOuts;
    private List<JobBeanManage> jobBeanManages;
    private List<CvBean> cvBeans;
    private List<InvieteComments> invieteComments;
    private List<Index4JobData> index4JobData;
    private SearchData searchData;
    private List<JobRecomment> jobRecomments;
    private List<MessageBean> messageBeans;
    private List<CvRecomment> cvRecomments;
    private List<CountPayed> countPayeds;
    private List<CountSaved> countSaveds;
    private List<CountList> countLists;
    private List<CountXianshitehui> countXianshitehuis;
    private List<CountJinpinkecheng> countJinpinkechengs;
    private List<CountZuihaokecheng> countZuihaokechengs;

    public List<Province> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<Province> provinces) {
        this.provinces = provinces;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Getters hand back the stored reference, so changes made through the returned list alter this
     * object's state.
     */
    public List<CountPayed> getCountPayeds() {
        return countPayeds;
    }

    /**
     * Setters keep the caller's list rather than a copy. Passing null clears the field.
     */
    public void setCountPayeds(List<CountPayed> countPayeds) {
        this.countPayeds = countPayeds;
    }

    public List<CountSaved> getCountSaveds() {
        return countSaveds;
    }

    public void setCountSaveds(List<CountSaved> countSaveds) {
        this.countSaveds = countSaveds;
    }

    public List<CountList> getCountLists() {
        return countLists;
    }

    public void setCountLists(List<CountList> countLists) {
        this.countLists = countLists;
    }

    public List<CountXianshitehui> getCountXianshitehuis() {
        return countXianshitehuis;
    }

    public void setCountXianshitehuis(List<CountXianshitehui> countXianshitehuis) {
        this.countXianshitehuis = countXianshitehuis;
    }

    public List<CountJinpinkecheng> getCountJinpinkechengs() {
        return countJinpinkechengs;
    }

    public void setCountJinpinkechengs(List<CountJinpinkecheng> countJinpinkechengs) {
        this.countJinpinkechengs = countJinpinkechengs;
    }

    public List<CountZuihaokecheng> getCountZuihaokechengs() {
        return countZuihaokechengs;
    }

    public void setCountZuihaokechengs(List<CountZuihaokecheng> countZuihaokechengs) {
        this.countZuihaokechengs = countZuihaokechengs;
    }

    public List<CvRecomment> getCvRecomments() {
        return cvRecomments;
    }

    public void setCvRecomments(List<CvRecomment> cvRecomments) {
        this.cvRecomments = cvRecomments;
    }

    public List<MessageBean> getMessageBeans() {
        return messageBeans;
    }

    public void setMessageBeans(List<MessageBean> messageBeans) {
        this.messageBeans = messageBeans;
    }

    public List<JobRecomment> getJobRecomments() {
        return jobRecomments;
    }

    public void setJobRecomments(List<JobRecomment> jobRecomments) {
        this.jobRecomments = jobRecomments;
    }

    /**
     * searchData is a single SearchData object, not a list, and is null until set.
     */
    public SearchData getSearchData() {
        return searchData;
    }

    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    public List<Index4JobData> getIndex4JobData() {
        return index4JobData;
    }

    public void setIndex4JobData(List<Index4JobData> index4JobData) {
        this.index4JobData = index4JobData;
    }

    public List<InvieteComments> getInvieteComments() {
        return invieteComments;
    }

    public void setInvieteComments(List<InvieteComments> invieteComments) {
        this.invieteComments = invieteComments;
    }

    public List<CvBean> getCvBeans() {
        return cvBeans;
    }

    public void setCvBeans(List<CvBean> cvBeans) {
        this.cvBeans = cvBeans;
    }

    public List<JobBeanManage> getJobBeanManages() {
        return jobBeanManages;
    }

    public void setJobBeanManages(List<JobBeanManage> jobBeanManages) {
        this.jobBeanManages = jobBeanManages;
    }

    public List<CollegedataOut> getCollegedataOuts() {
        return collegedataOuts;
    }

    public void setCollegedataOuts(List<CollegedataOut> collegedataOuts) {
        this.collegedataOuts = collegedataOuts;
    }

    public List<JobBeanSeeMe> getJobBeanSeeMes() {
        return jobBeanSeeMes;
    }

    public void setJobBeanSeeMes(List<JobBeanSeeMe> jobBeanSeeMes) {
        this.jobBeanSeeMes = jobBeanSeeMes;
    }

    public List<JobBeanSaved> getJobBeanSaveds() {
        return jobBeanSaveds;
    }

    public void setJobBeanSaveds(List<JobBeanSaved> jobBeanSaveds) {
        this.jobBeanSaveds = jobBeanSaveds;
    }

    public List<JobBean> getJobBeans() {
        return jobBeans;
    }

    public void setJobBeans(List<JobBean> jobBeans) {
        this.jobBeans = jobBeans;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAPIStatus() {
        return APIStatus;
    }

    public void setAPIStatus(String APIStatus) {
        this.APIStatus = APIStatus;
    }

    /**
     * Returns the nested Data object. Data.getData, by contrast, returns a String.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * As a non-static inner class, Data holds a hidden reference to its ZpResponse8. It must be
     * created as response.new Data(), and serializing it writes that enclosing object too.
     */
    public class Data implements Serializable{
        String url;//上传域名
        /**
         * cityversion is a String here, while ZpResponse4.Data declares it as Integer, so moving
         * values between the two needs a conversion.
         */
        String cityversion;//城市版本
        String configversion;//配置信息版本
        /**
         * The getter returns this map itself. Callers can therefore alter both the map and the
         * ConfigData lists stored as its values.
         */
        Map<String, List<ConfigData>> citylist ;//首字母索引城市
        List<ConfigData> city_hot;//热门城市
        public List<ConfigData> getPrivacy() {
            return privacy;
        }

        public void setPrivacy(List<ConfigData> privacy) {
            this.privacy = privacy;
        }

        List<ConfigData> privacy;//隐私设置

        /**
         * welfare's accessors appear further down. Declaration order has no effect in Java.
         */
        List<ConfigData> welfare;

        public List<ConfigData> getExpects_salary() {
            return expects_salary;
        }

        public void setExpects_salary(List<ConfigData> expects_salary) {
            this.expects_salary = expects_salary;
        }

        List<ConfigData> expects_salary;

        public List<ConfigData> getUndergo_require() {
            return undergo_require;
        }

        public void setUndergo_require(List<ConfigData> undergo_require) {
            this.undergo_require = undergo_require;
        }

        List<ConfigData> undergo_require;

        public List<ConfigData> getWelfare() {
            return welfare;
        }

        public void setWelfare(List<ConfigData> welfare) {
            this.welfare = welfare;
        }
        /**
         * The empty constructor assigns nothing, so every Data field starts null.
         */
        public Data() {
        }
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        UserBean user;

        public List<ConfigData> getCity_hot() {
            return city_hot;
        }

        public void setCity_hot(List<ConfigData> city_hot) {
            this.city_hot = city_hot;
        }

        public Map<String, List<ConfigData>> getCitylist() {
            return citylist;
        }

        public void setCitylist(Map<String, List<ConfigData>> citylist) {
            this.citylist = citylist;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCityversion() {
            return cityversion;
        }

        public void setCityversion(String cityversion) {
            this.cityversion = cityversion;
        }

        public String getConfigversion() {
            return configversion;
        }

        public void setConfigversion(String configversion) {
            this.configversion = configversion;
        }

        /**
         * identity and info are Integer, so they may be null. Unboxing either into an int without
         * a check throws NullPointerException.
         */
        public Integer getIdentity() {
            return identity;
        }

        public void setIdentity(Integer identity) {
            this.identity = identity;
        }

        public Integer getInfo() {
            return info;
        }

        Integer identity;
        public void setInfo(Integer info) {
            this.info = info;
        }

        Integer info;

        public List<ConfigData> getCity() {
            return city;
        }

        public void setCity(List<ConfigData> city) {
            this.city = city;
        }

        public List<ConfigData> getScale() {
            return scale;
        }

        public void setScale(List<ConfigData> scale) {
            this.scale = scale;
        }

        /**
         * The salary list is named salary_data here, and its accessors follow that name. Code
         * written against ZpResponse4.Data's getSalary will not find a matching method.
         */
        public List<ConfigData> getSalary_data() {
            return salary_data;
        }

        public void setSalary_data(List<ConfigData> salary_data) {
            this.salary_data = salary_data;
        }

        List<ConfigData> city;
        List<ConfigData> scale;
        List<ConfigData> salary_data;
        /**
         * undergo, educ, position and resumes are ConfigData lists here, not the single Undergo,
         * Educ, Position and Resumes objects used in ZpResponse4.Data, so the two Data classes are
         * not interchangeable.
         */
        List<ConfigData> undergo;
        public List<ConfigData> getUndergo() {
            return undergo;
        }

        public void setUndergo(List<ConfigData> undergo) {
            this.undergo = undergo;
        }

        public List<ConfigData> getEduc() {
            return educ;
        }

        public void setEduc(List<ConfigData> educ) {
            this.educ = educ;
        }

        List<ConfigData> educ;
        public List<ConfigData> getExpose() {
            return expose;
        }

        public void setExpose(List<ConfigData> expose) {
            this.expose = expose;
        }

        List<ConfigData> expose;
        public List<ConfigData> getPosition() {
            return position;
        }

        public void setPosition(List<ConfigData> position) {
            this.position = position;
        }

        List<ConfigData> position;

        public List<ConfigData> getResumes() {
            return resumes;
        }

        public void setResumes(List<ConfigData> resumes) {
            this.resumes = resumes;
        }

        List<ConfigData> resumes;

        public Expects getExpects() {
            return expects;
        }

        public void setExpects(Expects expects) {
            this.expects = expects;
        }

        /**
         * expects stays a single Expects object. Like every other referenced object, it must be
         * Serializable for Data to serialize.
         */
        Expects expects;
        /**
         * This token and the data String below live on Data. They are distinct from the outer
         * token and from the outer data field of type Data.
         */
        String token;
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Returns the String field. response.getData().getData() throws NullPointerException if
         * the outer data was never set.
         */
        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
        String data;

    }
}
