/*
 * Holds one page record as plain mutable data: text fields, flags, an id and a nested editor
 * record, each read and written through a getter and setter pair with no checks or conversion.
 * Both classes implement Serializable so an instance can be serialized as a whole object graph,
 * and toString prints every field, including the nested editor, for logging.
 */
package com.example.android.new_nds_study.mine.mvp.bean;

import java.io.Serializable;

public class PageBean implements Serializable {

  /**
   * Timestamps, URLs and editing_roles are kept as raw strings with no parsing, so any date or
   * role handling happens in the caller; if the object is filled by Gson's default field naming,
   * these snake_case names must match the JSON keys exactly.
   */
  private String title,created_at,url,editing_roles,html_url,updated_at;
  /**
   * Defaults to 0 until set, so an unset id can't be told apart from an id of 0.
   */
  private int page_id;
  /**
   * Stays null until set; toString then prints last_edited_by=null.
   */
  private LastEditedByBean last_edited_by;
  /**
   * All four flags default to false when never set.
   */
  private boolean published,hide_from_students,front_page,locked_for_user;
  private String body;

  /**
   * String fields are wrapped in single quotes and null ones print as 'null', so title "Intro"
   * with page_id 7 gives PageBean{title='Intro', ..., page_id=7, ...}; the full body is included,
   * so the output grows with the page text.
   */
  @Override
  public String toString() {
    return "PageBean{" +
        "title='" + title + '\'' +
        ", created_at='" + created_at + '\'' +
        ", url='" + url + '\'' +
        ", editing_roles='" + editing_roles + '\'' +
        ", page_id=" + page_id +
        ", last_edited_by=" + last_edited_by +
        ", published=" + published +
        ", hide_from_students=" + hide_from_students +
        ", front_page=" + front_page +
        ", html_url='" + html_url + '\'' +
        ", updated_at='" + updated_at + '\'' +
        ", locked_for_user=" + locked_for_user +
        ", body='" + body + '\'' +
        '}';
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getCreated_at() {
    return created_at;
  }

  public void setCreated_at(String created_at) {
    this.created_at = created_at;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getEditing_roles() {
    return editing_roles;
  }

  public void setEditing_roles(String editing_roles) {
    this.editing_roles = editing_roles;
  }

  public int getPage_id() {
    return page_id;
  }

  public void setPage_id(int page_id) {
    this.page_id = page_id;
  }

  public LastEditedByBean getLast_edited_by() {
    return last_edited_by;
  }

  public void setLast_edited_by(LastEditedByBean last_edited_by) {
    this.last_edited_by = last_edited_by;
  }

  public boolean isPublished() {
    return published;
  }

  public void setPublished(boolean published) {
    this.published = published;
  }

  public boolean isHide_from_students() {
    return hide_from_students;
  }

  public void setHide_from_students(boolean hide_from_students) {
    this.hide_from_students = hide_from_students;
  }

  public boolean isFront_page() {
    return front_page;
  }

  public void setFront_page(boolean front_page) {
    this.front_page = front_page;
  }

  public String getHtml_url() {
    return html_url;
  }

  public void setHtml_url(String html_url) {
    this.html_url = html_url;
  }

  public String getUpdated_at() {
    return updated_at;
  }

  public void setUpdated_at(String updated_at) {
    this.updated_at = updated_at;
  }

  public boolean isLocked_for_user() {
    return locked_for_user;
  }

  public void setLocked_for_user(boolean locked_for_user) {
    this.locked_for_user = locked_for_user;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }

  /**
   * Static nested so it can be created without a PageBean; it must be Serializable because
   * PageBean holds one, and Java serialization of a PageBean whose last_edited_by is not
   * serializable would throw NotSerializableException.
   */
  public static class LastEditedByBean implements Serializable{

    private int id;
    private String display_name,avatar_image_url,html_url;

    /**
     * Same format as the outer toString; id prints 0 when never set.
     */
    @Override
    public String toString() {
      return "LastEditedByBean{" +
          "id=" + id +
          ", display_name='" + display_name + '\'' +
          ", avatar_image_url='" + avatar_image_url + '\'' +
          ", html_url='" + html_url + '\'' +
          '}';
    }

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public String getDisplay_name() {
      return display_name;
    }

    public void setDisplay_name(String display_name) {
      this.display_name = display_name;
    }

    public String getAvatar_image_url() {
      return avatar_image_url;
    }

    public void setAvatar_image_url(String avatar_image_url) {
      this.avatar_image_url = avatar_image_url;
    }

    public String getHtml_url() {
      return html_url;
    }

    public void setHtml_url(String html_url) {
      this.html_url = html_url;
    }
  }
}
