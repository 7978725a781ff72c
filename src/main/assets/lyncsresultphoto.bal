# Photo page (inside scrollview1, 700 dip): camera, snapshot, thumbnails, next.
cam|de.torviro.CameraViewwrapper||10|5|300|300
btnsnapshot|Button||10|310|145|45|Take Photo
btnnext|Button||165|310|145|45|Next
hsvpages|HorizontalScrollView||10|365|300|80
imageview1|ImageView||0|0|1|1|||visible=false
imageview2|ImageView||0|0|1|1|||visible=false
imageview3|ImageView||0|0|1|1|||visible=false
