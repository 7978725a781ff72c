# Photos of a document (v1): back, title, the preview pages, camera, gallery and upload, the photo list.
btnback|ImageView||0|0|40|40|||color=#808080
lbltitle|Label||45|0|275|40|||textsize=18
hsvpages|HorizontalScrollView||0|42|-1|100|||innerwidth=1280
imgphoto|ImageView|hsvpages|0|0|320|100
imageview1|ImageView|hsvpages|320|0|320|100
imageview2|ImageView|hsvpages|640|0|320|100
imageview3|ImageView|hsvpages|960|0|320|100
btnphoto|Button||0|146|-1|40|Take Photo
btnsnapshot|Button||0|188|160|40|Gallery
btnupload|Button||160|188|160|40|Upload
clvphoto|customlistview||0|232|-1|238
