# Photo screen (vaccine certificate, float payment): back, title, the picture, take or choose a photo.
btnback|ImageView||4|4|36|36
lbltitle|Label||48|0|260|44|Photo||textsize=20
imageview1|ImageView||10|50|300|300
btntakephoto|Button||10|360|145|44|Take Photo
btnchoose|Button||165|360|145|44|Choose Photo
