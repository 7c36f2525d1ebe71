<html>
<head><title>Hukamnama Darbar Sahib</title></head>
<body>
<table>
<tr><td>Gurmukhi </td><td>sample gurmukhi line one ] sample gurmukhi line two ]1]</td></tr>
<tr><td>PunjabiArth </td><td>sample punjabi meaning of the shabad.</td></tr>
<tr><td>HindiTranslation </td><td>sample hindi meaning of the shabad.</td></tr>
<tr><td>Transliteration </td><td>sample roman letters of the shabad.</td></tr>
<tr><td>EnglishTranslation </td><td>Sample English meaning: the Lord keeps His servant.</td></tr>
</table>
</body>
</html>
