# Photos: back, title, the photo list, the preview and the camera / gallery buttons.
btnback|ImageView||0|0|40|40
lbltitle|Label||45|0|270|40|||textsize=20
clvphoto|customlistview||0|45|-1|330
imageview1|ImageView||5|380|80|80
btnphoto|Button||95|385|105|44|Camera
btnsnapshot|Button||205|385|105|44|Gallery
