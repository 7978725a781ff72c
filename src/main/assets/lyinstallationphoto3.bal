# Photos of a document (v2): back, title, the preview pages, camera and gallery, the photo list.
btnback|ImageView||0|0|40|40|||color=#808080
lbltitle|Label||45|0|275|40|||textsize=18
hsvpages|HorizontalScrollView||0|42|-1|100
imgphoto|ImageView|hsvpages|0|0|320|100
imageview1|ImageView|hsvpages|320|0|320|100
imageview2|ImageView|hsvpages|640|0|320|100
imageview3|ImageView|hsvpages|960|0|320|100
btnphoto|Button||0|146|160|40|Take Photo
btnsnapshot|Button||160|146|160|40|Gallery
clvphoto|customlistview||0|190|-1|280
